/*
 * Declares the search screen's binding surface: typed references to the views of the search
 * layout, plus two bindable variables, the view model and the click proxy. The layout has a tab
 * strip, a pager, a back button and a download button. It also has five result pages, each with a
 * list, a loading spinner and an empty-state label. Subclasses supply setVm and setClick, and bind
 * attaches a view that was already inflated from the layout.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.FreeMusic.Downloader.ssdfso.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.kunminx.musiccc.i_bridge.i_state.I_SearchViewModel;
import com.kunminx.musiccc.i_ui.i_page.SearchFragment;

public abstract class FragmentSearchBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton icDownload;

  @NonNull
  public final TextView noMusicJmd;

  @NonNull
  public final TextView noMusicKg;

  @NonNull
  public final TextView noMusicKw;

  @NonNull
  public final TextView noMusicVk;

  @NonNull
  public final TextView noMusicYt;

  @NonNull
  public final RelativeLayout pagerJmd;

  @NonNull
  public final RelativeLayout pagerYoutube;

  @NonNull
  public final ProgressBar pbJmdLoading;

  @NonNull
  public final ProgressBar pbKgLoading;

  @NonNull
  public final ProgressBar pbKwLoading;

  @NonNull
  public final ProgressBar pbSearchLoading;

  @NonNull
  public final ProgressBar pbYoutubeLoading;

  @NonNull
  public final RecyclerView rvJmd;

  @NonNull
  public final RecyclerView rvKg;

  @NonNull
  public final RecyclerView rvKw;

  @NonNull
  public final RecyclerView rvVk;

  @NonNull
  public final RecyclerView rvYoutube;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The implementation watches this model's initTabAndPage observable and re-reads it whenever the
   * model is replaced.
   */
  @Bindable
  public I_SearchViewModel mVm;

  /**
   * Receives the back and download taps; while it is null those taps do nothing.
   */
  @Bindable
  public SearchFragment.ClickProxy mClick;

  /**
   * The caller passes every view in the order of this parameter list, but only the ones assigned
   * below get a field. The app bar, search view, both tab items and the pagerKg, pagerKw and
   * pagerVk containers are accepted but not reachable through this class.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ImageView btnBack, ImageButton icDownload, TextView noMusicJmd,
      TextView noMusicKg, TextView noMusicKw, TextView noMusicVk, TextView noMusicYt,
      RelativeLayout pagerJmd, RelativeLayout pagerKg, RelativeLayout pagerKw, RelativeLayout pagerVk,
      RelativeLayout pagerYoutube, ProgressBar pbJmdLoading, ProgressBar pbKgLoading,
      ProgressBar pbKwLoading, ProgressBar pbSearchLoading, ProgressBar pbYoutubeLoading,
      RecyclerView rvJmd, RecyclerView rvKg, RecyclerView rvKw, RecyclerView rvVk,
      RecyclerView rvYoutube, SearchView searchView, TabItem service1, TabItem service4,
      TabLayout tabLayout, ViewPager viewPager) {
    // The base class records the binding component, the root view and how many observable fields
    // it must keep listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.icDownload = icDownload;
    this.noMusicJmd = noMusicJmd;
    this.noMusicKg = noMusicKg;
    this.noMusicKw = noMusicKw;
    this.noMusicVk = noMusicVk;
    this.noMusicYt = noMusicYt;
    this.pagerJmd = pagerJmd;
    this.pagerYoutube = pagerYoutube;
    this.pbJmdLoading = pbJmdLoading;
    this.pbKgLoading = pbKgLoading;
    this.pbKwLoading = pbKwLoading;
    this.pbSearchLoading = pbSearchLoading;
    this.pbYoutubeLoading = pbYoutubeLoading;
    this.rvJmd = rvJmd;
    this.rvKg = rvKg;
    this.rvKw = rvKw;
    this.rvVk = rvVk;
    this.rvYoutube = rvYoutube;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind rather than updating
   * views at once.
   */
  public abstract void setVm(@Nullable I_SearchViewModel vm);

  public abstract void setClick(@Nullable SearchFragment.ClickProxy click);

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View view) {
    // Looks the binding up through the default binding component and the fragment_search layout
    // id; the cast assumes the view was inflated from that layout.
    return (FragmentSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search);
  }
}
