/*
 * ViewModel with only a no-argument constructor and no fields, so it exposes no state to bindings.
 */
package com.kunminx.musiccc.i_bridge.i_state;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * PageName: DrawerViewModel
 */
public class I_DrawerViewModel extends ViewModel {
    public I_DrawerViewModel() {
        new ObservableField<>();
    }
}
