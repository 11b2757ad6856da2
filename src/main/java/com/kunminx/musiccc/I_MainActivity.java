/*
 * Hosts the main screen. onCreate publishes the application context and this activity through
 * static fields, starts the downloader, and registers the "download" notification channel on
 * Android O and later. It then binds the layout to I_MainActivityViewModel and starts ad SDKs
 * according to the remote AdSelect2 setting. A back press travels as a chain of shared LiveData
 * events: onBackPressed fires closeSlidePanelIfExpanded, whose observer either collapses the
 * player panel or fires activityCanBeClosedDirectly, whose observer navigates up, closes the
 * drawer or finally lets the system finish. Drawer requests from the shared ViewModel are copied
 * into this activity's ViewModel, and the layout binding turns them into drawer state.
 */
package com.kunminx.musiccc;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.databinding.ActivityMainBinding;
import com.kunminx.musiccc.i_bridge.i_state.I_MainActivityViewModel;
import com.kunminx.musiccc.i_feedback.I_FeedbackDialogFragment;
import com.kunminx.musiccc.i_feedback.I_GooglePlayerHelper;
import com.kunminx.musiccc.i_ui.i_base.i_BaseActivity;
import com.kunminx.musiccc.i_util.I_AppUtils;
import com.kunminx.musiccc.i_util.I_Constants;
import com.liulishuo.filedownloader.FileDownloader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class I_MainActivity extends i_BaseActivity {
    private static final String[] permissions = new String[]
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE

            };
    public ActivityMainBinding mBinding;
    public I_MainActivityViewModel mMainActivityViewModel;
    /**
     * Makes onWindowFocusChanged post timeToAddSlideListener once per activity instance. It is not
     * saved across recreation, so a new instance posts again.
     */
    public boolean isListened = false;
    public final void initUnityAds() {
        // The last argument is the Unity Ads test-mode flag, here off. UnityAdsListener receives
        // the SDK callbacks.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsListener(), false);
    }
    @Override
    public void onBackPressed() {
        // super is not called here. The system back action runs only at the end of the observer
        // chain set up in onCreate, and only when no panel, back-stack page or drawer has consumed
        // the press.
        mSharedViewModel.closeSlidePanelIfExpanded.setValue(true);
    }
    /*
    adSelect2: 1 ：admod 2: unity  3: faceb 12: unity,admob  23：unity,facebook 13：admob,facebook. 21: unity,admod
    31: facebook, admob  32: unity, facebook  其他都是admob,foacebook,unity

     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainActivityViewModel = ViewModelProviders.of(this).get(I_MainActivityViewModel.class);

        // Set before the binding and ad setup below, so later code that reads I_AppUtils.sContext
        // or I_Constants.activity sees this instance.
        I_AppUtils.sContext=getApplicationContext();
        I_Constants.activity=I_MainActivity.this;
        FileDownloader.init(this);

        //通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = "downloadMusic";
            String description = "download";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // "download" is the channel id that notifications must name to post into this channel.
            // IMPORTANCE_LOW shows them without sound.
            NotificationChannel channel = new NotificationChannel("download", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The lifecycle owner lets the binding observe the ViewModel's LiveData (openDrawer,
        // allowDrawerOpen). Without it, changes to those values would not reach the drawer.
        mBinding.setLifecycleOwner(this);
        mBinding.setVm(mMainActivityViewModel);
        if(I_App.getFreeMusic().isShowUpdate()){
            // The update dialog fragment is only shown while the activity is not already
            // finishing.
            if (!isFinishing()) {
                I_GooglePlayerHelper.updateDialogFragment f = new I_GooglePlayerHelper.updateDialogFragment();
                f.show(getSupportFragmentManager(), "updateAppDialogFromGoogle");
            }
        }


        showFeedbackDialog();
        // Back first collapses an expanded player panel (landscape has none), else goes on below.
        mSharedViewModel.closeSlidePanelIfExpanded.observe(this, aBoolean -> {
            SlidingUpPanelLayout panel = findViewById(R.id.sliding_layout);
            if (panel != null && panel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            } else {
                mSharedViewModel.activityCanBeClosedDirectly.setValue(true);
            }
        });
        //回退优先级：先返回上一页，其次关闭drawer，最后才交给系统处理
        mSharedViewModel.activityCanBeClosedDirectly.observe(this, aBoolean -> {
            // Any destination other than mainFragment counts as a page to leave, so navigateUp
            // runs there even when the drawer is open.
            NavController navController = Navigation.findNavController(I_MainActivity.this, R.id.main_fragment_host);
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() !=
                    R.id.mainFragment) {
                navController.navigateUp();
            } else {
                if (mBinding.dl != null && mBinding.dl.isDrawerOpen(Gravity.START)) {
                    mBinding.dl.closeDrawer(Gravity.START);
                } else {
                    // The qualified super call reaches the default back handling. Calling
                    // onBackPressed() here would fire closeSlidePanelIfExpanded again and loop
                    // through both observers.
                    I_MainActivity.super.onBackPressed();
                }
            }
        });



        // openDrawer feeds ActivityMainBindingImpl, which opens or closes the drawer at
        // Gravity.START. allowDrawerOpen picks LOCK_MODE_UNLOCKED for true and
        // LOCK_MODE_LOCKED_CLOSED otherwise.
        mSharedViewModel.openOrCloseDrawer.observe(this, aBoolean -> mMainActivityViewModel.openDrawer.setValue(aBoolean));
        mSharedViewModel.enableSwipeDrawer.observe(this, aBoolean ->
                mMainActivityViewModel.allowDrawerOpen.setValue(aBoolean));


        // Only "2" starts Unity alone through this check; when AdSelect2 is "1", neither Unity
        // nor initFacebookad runs here.
        if(I_App.getFreeMusic().getAdSelect2().equals("2")){
            initUnityAds();

        }else if(!I_Constants.isAdSelect2("1")){
            if(I_Constants.isAdSelect2("3")){
                I_Constants.initFacebookad();

            }else if(I_Constants.isAdSelect2("12")){
                initUnityAds();
            } else if(I_Constants.isAdSelect2("13")){
                I_Constants.initFacebookad();

            }else if(I_Constants.isAdSelect2("23")){
                I_Constants.initFacebookad();
                initUnityAds();
            } else if(I_Constants.isAdSelect2("21")){
                initUnityAds();

            }else if(I_Constants.isAdSelect2("31")){
                I_Constants.initFacebookad();
            }  else if(I_Constants.isAdSelect2("32")){
                I_Constants.initFacebookad();
                initUnityAds();
            }else{
                I_Constants.initFacebookad();
                initUnityAds();
            }
        }
    }

    /**
     * Every callback body is empty, so readiness, start, finish and error events from Unity Ads
     * are received but cause no action in this activity.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The signal is sent from the first focus change rather than from onCreate, so the window
        // is already shown when listeners are added.
        if (!isListened) {
            mSharedViewModel.timeToAddSlideListener.setValue(true);
            isListened = true;
        }
    }

    /**
     * Shows I_FeedbackDialogFragment only when a random draw hits and isShowFeedbackDialog also
     * allows it. getFeedbackProbability must be at least 1, because nextInt throws
     * IllegalArgumentException for a zero or negative bound. Example: with 5 the draw is 0 to 4,
     * so about one launch in five passes; with 1 every launch passes.
     */
    public void showFeedbackDialog() {


        //随机数控制显示概率：1/n
        Random random = new Random();
        int feedbackProbability = I_App.getFreeMusic().getFeedbackProbability();
        boolean isReached = (random.nextInt(feedbackProbability) == 0);

        // Because && short-circuits, isShowFeedbackDialog is consulted only when the random draw
        // has already hit.
        boolean canShow = isReached && I_FeedbackDialogFragment.isShowFeedbackDialog(this);

        if (canShow) {
            I_FeedbackDialogFragment f = new I_FeedbackDialogFragment();
            f.show(getSupportFragmentManager(), "B_FeedbackDialogFragment");
        }
    }


}
