/*
 * Base class for pages that need the app-wide I_SharedViewModel and navigation.
 */
package com.kunminx.musiccc.i_ui.i_base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.kunminx.musiccc.i_bridge.i_callback.I_SharedViewModel;

public class I_BaseFragment extends Fragment {
    public I_SharedViewModel mSharedViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity exists by onCreate, so requireActivity succeeds here.
        mSharedViewModel = getSharedViewModel();
    }

    /**
     * The app-wide instance, the same one i_BaseActivity holds.
     */
    public I_SharedViewModel getSharedViewModel() {
        // The host must be an i_BaseActivity, or the cast throws.
        return ((i_BaseActivity) requireActivity()).getAppViewModelProvider().get(I_SharedViewModel.class);
    }

    public NavController nav() {
        return NavHostFragment.findNavController(this);
    }
}
