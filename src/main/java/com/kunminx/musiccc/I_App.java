/*
 * Sets up process-wide state before any screen runs. It hands the application to Utils, keeps a
 * static context, and owns the ViewModelStore that all screens share. Activities get ViewModels
 * through getAppViewModelProvider, so those ViewModels live as long as the application, not as
 * long as one activity. freeMusic starts as a fresh VideoDownload and holds remote settings that
 * other screens read.
 */
package com.kunminx.musiccc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.kunminx.architecture.utils.Utils;
import com.kunminx.musiccc.i_feedback.VideoDownload;

/**
 * The application: holds the remote settings (defaults until i_WelcomeActivity loads them) and one
 * app-wide ViewModelStore, so every screen shares one I_SharedViewModel.
 */
public class I_App extends Application implements ViewModelStoreOwner {

    public static VideoDownload freeMusic = new VideoDownload();
    /**
     * This is null until onCreate runs. Code that runs before the application is created must not
     * read it.
     */
    public static Context mContext;
    public ViewModelStore mAppViewModelStore;

    public static VideoDownload getFreeMusic() {
        return freeMusic;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils must hold the app before I_Configs or i_BaseActivity.getResources call getApp().
        Utils.init(this);
        mContext = this;
        // The store is created once per process. Every provider built by getAppViewModelProvider
        // shares it, so a ViewModel class gets one instance app-wide.
        mAppViewModelStore = new ViewModelStore();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mAppViewModelStore;
    }

    /**
     * The activity only supplies the application for the factory. The owner is always this
     * application, so the activity's own store is never used.
     */
    public ViewModelProvider getAppViewModelProvider(Activity activity) {
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance((Application) activity.getApplicationContext()));
    }
}
