/*
 * ViewModel with only a no-argument constructor; it declares no fields or observable state for
 * bindings to read.
 */
package com.kunminx.musiccc.i_bridge.i_state;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * PageName: MainViewModel
 */
public class I_MainViewModel extends ViewModel {

    public I_MainViewModel() {
        new ObservableBoolean();
        new ObservableField<>();
    }
}
