package com.kunminx.musiccc.i_bridge.i_request;

import androidx.lifecycle.ViewModel;

/**
 * PageName: MusicRequestViewModel
 */
public class I_MusicRequestViewModel extends ViewModel {
}
