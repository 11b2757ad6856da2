package com.kunminx.musiccc.i_feedback;

import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/**
 * Save callback where a null exception means success. The activity argument is not kept, and the
 * result is only logged.
 */
public class I_FeedbackActivity$1 extends SaveListener {
    public I_FeedbackActivity$1(I_FeedbackActivity activity) {
        super();
    }

    @Override
    public void done(Object result, BmobException e) {
        String s = (String) result;
        if (e == null) {
            Log.e("Feedback", "反馈成功");
        } else {
            Log.e("Feedback", "反馈失败");
        }
    }
}
