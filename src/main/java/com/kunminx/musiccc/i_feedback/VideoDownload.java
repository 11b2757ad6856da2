/*
 * Bmob record of configuration switches and values: ad and update flags, promotion and VIP
 * identifiers, two probabilities, playback quality, and tube download and play toggles. Each field
 * is public and has a default. Each has a plain getter and setter with no checks, so a new
 * instance carries the defaults until values are assigned.
 */
package com.kunminx.musiccc.i_feedback;

import cn.bmob.v3.BmobObject;

public class VideoDownload extends BmobObject {
    public boolean showAD = true;
    public boolean showUpdate = false;
    public boolean forcedUpdate = false;
    public String promotionID = null;
    /**
     * Both probabilities are plain ints, 3 and 10 by default; nothing in this class bounds their
     * range or fixes how they are scaled.
     */
    public int popupProbability = 3;
    public String promotionHtml = null;
    public int feedbackProbability = 10;
    public String vipID = null;
    public String playQuality = "M500";
    public boolean tubeDownload = true;
    public boolean tubePlay = false;
    /**
     * AdSelect and AdSelect2 are Strings, not numbers, defaulting to "1" and "32", so comparing
     * them needs string equality or parsing.
     */
    public String AdSelect = "1";
    public boolean isJMD = false;
    public String AdSelect2 = "32";
    /**
     * VersionJMD defaults to 9999999; its accessors are getVersionJMD and setVersionJMD, while the
     * field name is capitalised.
     */
    public int VersionJMD=9999999;

    public String getAdSelect() {
        return AdSelect;
    }

    public String getAdSelect2() {
        return AdSelect2;
    }

    public int getFeedbackProbability() {
        return feedbackProbability;
    }

    public String getPlayQuality() {
        return playQuality;
    }

    public int getPopupProbability() {
        return popupProbability;
    }

    public String getPromotionHtml() {
        return promotionHtml;
    }

    public String getPromotionID() {
        return promotionID;
    }

    public int getVersionJMD() {
        return VersionJMD;
    }

    public String getVipID() {
        return vipID;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    /**
     * The boolean field isJMD is read by isJMD() and written by setJMD, so the field and its
     * accessor names differ.
     */
    public boolean isJMD() {
        return isJMD;
    }

    public boolean isShowAD() {
        return showAD;
    }

    public boolean isShowUpdate() {
        return showUpdate;
    }

    public boolean isTubeDownload() {
        return tubeDownload;
    }

    public boolean isTubePlay() {
        return tubePlay;
    }

    public void setAdSelect(String adSelect) {
        AdSelect = adSelect;
    }

    public void setAdSelect2(String adSelect2) {
        AdSelect2 = adSelect2;
    }

    public void setFeedbackProbability(int feedbackProbability) {
        this.feedbackProbability = feedbackProbability;
    }

    public void setForcedUpdate(boolean forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public void setJMD(boolean JMD) {
        isJMD = JMD;
    }

    public void setPlayQuality(String playQuality) {
        this.playQuality = playQuality;
    }

    public void setPopupProbability(int popupProbability) {
        this.popupProbability = popupProbability;
    }

    public void setPromotionHtml(String promotionHtml) {
        this.promotionHtml = promotionHtml;
    }

    public void setPromotionID(String promotionID) {
        this.promotionID = promotionID;
    }

    public void setShowAD(boolean showAD) {
        this.showAD = showAD;
    }

    public void setShowUpdate(boolean showUpdate) {
        this.showUpdate = showUpdate;
    }

    public void setTubeDownload(boolean tubeDownload) {
        this.tubeDownload = tubeDownload;
    }

    public void setTubePlay(boolean tubePlay) {
        this.tubePlay = tubePlay;
    }

    public void setVersionJMD(int versionJMD) {
        VersionJMD = versionJMD;
    }

    public void setVipID(String vipID) {
        this.vipID = vipID;
    }
}
