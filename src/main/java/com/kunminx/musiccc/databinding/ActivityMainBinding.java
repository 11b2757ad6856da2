/*
 * Abstract binding for the main layout, holding the drawer and the vm variable. dl is nullable
 * because the landscape variant passes null for it.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kunminx.musiccc.i_bridge.i_state.I_MainActivityViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  // views
  @Nullable
  public final androidx.drawerlayout.widget.DrawerLayout dl;
  // variables
  @Bindable public I_MainActivityViewModel mVm;

  /**
   * slidingLayout is accepted but not kept; I_MainActivity looks the panel up by id instead.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.drawerlayout.widget.DrawerLayout dl, com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dl = dl;
  }
  public abstract void setVm(@Nullable I_MainActivityViewModel vm);
}
