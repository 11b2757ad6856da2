/*
 * Bmob record for one feedback submission: five public String fields, each null until its setter
 * runs, with plain getters and setters.
 */
package com.kunminx.musiccc.i_feedback;

import cn.bmob.v3.BmobObject;

/**
 * 用户反馈信息
 */

public class I_FeedbackInfo extends BmobObject {
    /**
     * I_FeedbackActivity fills all five fields before saving; in that flow the text field is never
     * empty.
     */
    public String feedbackText = null;
    public String applicationId = null;
    public String systemVersion = null;
    public String versionNme = null;
    public String deviceType = null;

    public String getApplicationId() {
        return applicationId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getVersionNme() {
        return versionNme;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    /**
     * Both the getter and the setter keep the field's spelling versionNme, so callers must use
     * that name.
     */
    public void setVersionNme(String versionNme) {
        this.versionNme = versionNme;
    }
}
