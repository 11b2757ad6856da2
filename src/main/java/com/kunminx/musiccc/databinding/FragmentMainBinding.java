/*
 * Holds the main page's flow_layout view and its two variables, click and vm, which
 * FragmentMainBindingImpl fills in. bind attaches to an already inflated fragment_main root. The
 * call goes through the mappers, which check the root's tag and return the implementation class.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.FreeMusic.Downloader.ssdfso.R;
import com.google.android.flexbox.FlexboxLayout;
import com.kunminx.musiccc.i_bridge.i_state.I_MainViewModel;
import com.kunminx.musiccc.i_ui.i_page.MainFragment;

/**
 * Binding of the main page: the chart chips go into flowLayout, the search entry calls
 * ClickProxy.search().
 */
public abstract class FragmentMainBinding extends ViewDataBinding {

    @NonNull
    public final FlexboxLayout flowLayout;

    /**
     * The implementation reads this when the search entry is tapped, so a null value means a tap
     * does nothing.
     */
    @Bindable
    public MainFragment.ClickProxy mClick;

    @Bindable
    public I_MainViewModel mVm;

    public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FlexboxLayout flowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flowLayout = flowLayout;
    }

    public abstract void setClick(@Nullable MainFragment.ClickProxy click);

    public abstract void setVm(@Nullable I_MainViewModel vm);

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        // The layout id passed here must be fragment_main. If the view's root tag is not
        // "layout/fragment_main_0", the mapper throws IllegalArgumentException.
        return (FragmentMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_main);
    }
}
