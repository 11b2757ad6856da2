/*
 * Screen that collects free-text feedback and uploads it through Bmob. onCreate sets up a toolbar
 * with an up arrow and a submit button. On submit, the text is packed into an I_FeedbackInfo
 * together with the fixed version name, the application id, the device's Build.PRODUCT and the
 * Android release; the save then starts and the screen closes. The save listener only logs the
 * outcome, and the home menu item also closes the screen.
 */
package com.kunminx.musiccc.i_feedback;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.FreeMusic.Downloader.ssdfso.R;

/**
 * 反馈和建议界面
 */

public class I_FeedbackActivity extends AppCompatActivity {
    public EditText editText;
    public TextView tvYoutubeMusicDownload;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_m_f_c_activity_feedback);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        editText = findViewById(R.id.et_feedback);

        Button button = findViewById(R.id.b_btn_submit);
        button.setOnClickListener(v -> {
            String s_feedback = editText.getText().toString();
            // Empty text does nothing and leaves the screen open; whitespace-only text is not
            // empty, so it is sent.
            if (!s_feedback.equals("")) {
                I_FeedbackInfo feedbackInfo = new I_FeedbackInfo();
                feedbackInfo.setVersionNme("1.0.2");
                feedbackInfo.setApplicationId("com.FreeMusic.Downloader.ssdfso");
                feedbackInfo.setDeviceType(Build.PRODUCT);
                feedbackInfo.setSystemVersion(Build.VERSION.RELEASE);
                feedbackInfo.setFeedbackText(s_feedback);
                feedbackInfo.save(new FeedbackSaveListener(this));
                // Finishes right after starting the save, without waiting for the result, so the
                // user never sees whether it succeeded or failed.
                finish();
            }
        });
        tvYoutubeMusicDownload = findViewById(R.id.tv_youtube_music_download);
        tvYoutubeMusicDownload.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the save result. Its constructor keeps no reference to the activity, and a null
     * exception means the save succeeded.
     */
    public static class FeedbackSaveListener extends SaveListener<String> {
        public FeedbackSaveListener(I_FeedbackActivity activity) {
            super();
        }

        @Override
        public void done(String objectId, BmobException e) {
            if (e == null) {
                Log.e("Feedback", "反馈成功");
            } else {
                Log.e("Feedback", "反馈失败");
            }
        }
    }
}
