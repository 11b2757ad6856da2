/*
 * Base activity that makes the status bar transparent, scales layout density to a fixed design
 * size, fetches a shared view model and reports page visits to an analytics agent. getResources
 * rewrites xdpi each time resources are asked for, scaling portrait against a 360-unit width and
 * landscape against a 640-unit height. onCreate sets the window flags, then finds or adds a tagged
 * transparent status-bar placeholder in the content frame, and only then takes mSharedViewModel
 * from the application's provider, so subclasses can use it once super.onCreate has returned.
 */
package com.kunminx.musiccc.i_ui.i_base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.kunminx.architecture.utils.AdaptScreenUtils;
import com.kunminx.architecture.utils.Utils;
import com.kunminx.musiccc.I_App;
import com.kunminx.musiccc.i_bridge.i_callback.I_SharedViewModel;
import com.umeng.analytics.MobclickAgent;

public class i_BaseActivity extends AppCompatActivity {
  public I_SharedViewModel mSharedViewModel;

  /**
   * Asks the application object for the provider, passing this activity; the cast fails if the
   * application is not an I_App.
   */
  public ViewModelProvider getAppViewModelProvider() {
    return ((I_App) getApplicationContext()).getAppViewModelProvider(this);
  }

  @Override
  public Resources getResources() {
    // Orientation is read from the application's resources, not this activity's, and it picks
    // which screen side is scaled.
    boolean isVertical = (Utils.getApp().getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_PORTRAIT);
    if (isVertical) {
      Resources resources = super.getResources();
      DisplayMetrics displayMetrics = AdaptScreenUtils.getDisplayMetrics(resources);
      // A 360-unit design width maps to 72 per unit: a 1080-pixel-wide screen gives 1080 * 72 /
      // 360 = 216.
      displayMetrics.xdpi = displayMetrics.widthPixels * 72.0f / 360;
      AdaptScreenUtils.setAppDmXdpi(displayMetrics.xdpi);
      return resources;
    } else {
      Resources resources = super.getResources();
      DisplayMetrics displayMetrics = AdaptScreenUtils.getDisplayMetrics(resources);
      // In landscape the height is scaled against 640 units: a 1080-pixel height gives 1080 * 72 /
      // 640 = 121.5.
      displayMetrics.xdpi = displayMetrics.heightPixels * 72.0f / 640;
      AdaptScreenUtils.setAppDmXdpi(displayMetrics.xdpi);
      return resources;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window window = getWindow();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | option);
      } else {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
      window.setStatusBarColor(Color.TRANSPARENT);
    } else {
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // The placeholder is looked up by tag first, so a tagged view already in the content frame is
    // reused, and shown again if gone, instead of a second one being added.
    ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
    View statusBarView = mContentView.findViewWithTag("TAG_STATUS_BAR");
    if (statusBarView != null) {
      if (statusBarView.getVisibility() == View.GONE) {
        statusBarView.setVisibility(View.VISIBLE);
      }
      statusBarView.setBackgroundColor(Color.TRANSPARENT);
    } else {
      statusBarView = new View(this);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          Resources.getSystem().getDimensionPixelSize(
              Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")));
      statusBarView.setLayoutParams(layoutParams);
      statusBarView.setBackgroundColor(Color.TRANSPARENT);
      statusBarView.setTag("TAG_STATUS_BAR");
      mContentView.addView(statusBarView);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View decorView = window.getDecorView();
      if (decorView != null) {
        int vis = decorView.getSystemUiVisibility();
        // Clearing the light-status-bar flag keeps the status bar icons light over content drawn
        // behind them.
        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(vis);
      }
    }
    mSharedViewModel = getAppViewModelProvider().get(I_SharedViewModel.class);
  }

  @Override
  public void onResume() {
    super.onResume();

    //友盟页面统计 U-MENG
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();

    //友盟页面统计 U-MENG
    MobclickAgent.onPause(this);
  }
}
