/*
 * Holds two final observables for data binding: the boolean initTabAndPage, which starts false,
 * and the String pageAssetPath, which starts null.
 */
package com.kunminx.musiccc.i_bridge.i_state;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * PageName: SearchViewModel
 */
public class I_SearchViewModel extends ViewModel {
    public final ObservableBoolean initTabAndPage = new ObservableBoolean();
    public final ObservableField<String> pageAssetPath = new ObservableField<>();
}
