/*
 * Holds two drawer flags that the main activity's binding observes.
 */
package com.kunminx.musiccc.i_bridge.i_state;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * PageName: MainActivityViewModel. ActivityMainBindingImpl turns openDrawer into open/close calls
 * and allowDrawerOpen into the drawer's lock mode.
 */
public class I_MainActivityViewModel extends ViewModel {
    public final MutableLiveData<Boolean> openDrawer = new MutableLiveData<>();
    /**
     * It starts as true, so the drawer can be opened until something posts false.
     */
    public final MutableLiveData<Boolean> allowDrawerOpen = new MutableLiveData<>(true);
}
