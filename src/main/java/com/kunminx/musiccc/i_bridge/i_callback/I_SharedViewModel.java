/*
 * Carries app-wide signals between the pages and the main activity through its UnPeekLiveData
 * fields. It is one instance because it comes from the application's store.
 */
package com.kunminx.musiccc.i_bridge.i_callback;

import androidx.lifecycle.ViewModel;

import com.kunminx.architecture.bridge.callback.UnPeekLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide messages between the pages and I_MainActivity (one instance, from I_App's store).
 */
public class I_SharedViewModel extends ViewModel {
    /**
     * Simple names of the secondary pages alive now; the drawer may be swiped open only when none is.
     */
    public static List<String> tagOfSecondaryPages = new ArrayList<>();

    public final UnPeekLiveData<Boolean> timeToAddSlideListener = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> closeSlidePanelIfExpanded = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> activityCanBeClosedDirectly = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> openOrCloseDrawer = new UnPeekLiveData<>();
    public final UnPeekLiveData<Boolean> enableSwipeDrawer = new UnPeekLiveData<>();
}
