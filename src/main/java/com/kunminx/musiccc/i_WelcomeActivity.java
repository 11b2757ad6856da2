/*
 * Start-up screen that initialises Umeng analytics and Bmob, then fetches one VideoDownload record
 * by object id. On success the record becomes I_App.freeMusic, the remote settings I_MainActivity
 * reads. On failure only the error is logged, and I_App.freeMusic keeps its prior value. Either
 * way the callback opens I_MainActivity and finishes this screen, so the main screen opens only
 * after the query completes.
 */
package com.kunminx.musiccc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_feedback.VideoDownload;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class i_WelcomeActivity extends AppCompatActivity {
    //三方初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_activity_welcome);

        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "GooglePLay", 1, null);
        Bmob.initialize(this, "YOUR_BMOB_APPLICATION_ID");

        BmobQuery<VideoDownload> query = new BmobQuery<VideoDownload>();

        //返回指定objectid数据
        query.getObject("rgQUR44A", new QueryListener<VideoDownload>() {
            @Override
            public void done(VideoDownload object, BmobException e) {
                if (e == null) {
                    Log.e("Bmob数据查询", "查询成功"+object.getAdSelect2());
                    I_App.freeMusic=object;
                } else {
                    Log.e("Bmob数据查询", "查询失败：" + e.getMessage());
                }
                // Runs for success and failure alike, so a failed query still leads to the main
                // screen.
                startActivity(new Intent(i_WelcomeActivity.this,I_MainActivity.class));
                i_WelcomeActivity.this.finish();





            }

        });

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume and onPause are paired so Umeng can measure how long this screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
