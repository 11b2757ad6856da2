/*
 * Implements the search screen binding by mapping the inflated view tree into the base class
 * fields. It wires the back and download buttons to the click proxy and keeps the tab strip in
 * step with the view model's initTabAndPage observable. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * does only the work they select. Taps go through two numbered callback objects into
 * _internalCallbackOnClick, which reads the current click proxy when the tap arrives.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_util.I_AppUtils;

public class FragmentSearchBindingImpl extends FragmentSearchBinding implements com.kunminx.musiccc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the 29-entry bindings array. Slots 0 to 3 (root, back
        // button, tab strip, download button) are not listed; they are the views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.service1, 6);
        sViewsWithIds.put(R.id.service4, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
        sViewsWithIds.put(R.id.pager_youtube, 9);
        sViewsWithIds.put(R.id.rv_youtube, 10);
        sViewsWithIds.put(R.id.pb_youtube_loading, 11);
        sViewsWithIds.put(R.id.no_music_yt, 12);
        sViewsWithIds.put(R.id.pager_kg, 13);
        sViewsWithIds.put(R.id.rv_kg, 14);
        sViewsWithIds.put(R.id.pb_kg_loading, 15);
        sViewsWithIds.put(R.id.no_music_kg, 16);
        sViewsWithIds.put(R.id.pager_kw, 17);
        sViewsWithIds.put(R.id.rv_kw, 18);
        sViewsWithIds.put(R.id.pb_kw_loading, 19);
        sViewsWithIds.put(R.id.no_music_kw, 20);
        sViewsWithIds.put(R.id.pager_vk, 21);
        sViewsWithIds.put(R.id.rv_vk, 22);
        sViewsWithIds.put(R.id.pb_search_loading, 23);
        sViewsWithIds.put(R.id.no_music_vk, 24);
        sViewsWithIds.put(R.id.pager_jmd, 25);
        sViewsWithIds.put(R.id.rv_jmd, 26);
        sViewsWithIds.put(R.id.pb_jmd_loading, 27);
        sViewsWithIds.put(R.id.no_music_jmd, 28);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, one past the highest slot, 28, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch; slot 0 is
        // vm.initTabAndPage. The array casts follow the base constructor's parameter order, so
        // reordering either side puts views into the wrong fields.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.SearchView) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // The views that were found by tag rather than by id have their tags cleared now that they
        // sit in fields.
        this.btnBack.setTag(null);
        this.icDownload.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // listeners
        mCallback6 = new com.kunminx.musiccc.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.kunminx.musiccc.generated.callback.OnClickListener(this, 2);
        // Schedules the first binding pass so the listeners are attached and the tab strip is
        // initialised.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value. Only flag 3
                // is set, but executeBindings tests the mask 0xb (0x8 | 0x2 | 0x1), so a full
                // invalidation both reattaches the listeners and re-reads vm.initTabAndPage.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the click bit, which executeBindings never
            // acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1 and 2 are the vm and click variables, matching the numbers the setters pass to
     * notifyPropertyChanged. Any other id returns false so the caller knows this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.kunminx.musiccc.i_bridge.i_state.I_SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setClick((com.kunminx.musiccc.i_ui.i_page.SearchFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.kunminx.musiccc.i_bridge.i_state.I_SearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 falls inside the 0xb mask, so the next pass reads initTabAndPage from the
            // new model and moves the observer registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClick(@Nullable com.kunminx.musiccc.i_ui.i_page.SearchFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 matches neither mask in executeBindings: with only 0x4 set, 0x4 & 0xb and
            // 0x4 & 0x8 are both 0, so no view is touched. The new proxy still takes effect
            // because taps read mClick when they arrive.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made in executeBindings for vm.initTabAndPage; with a
        // field count of 1 there is no other slot.
        switch (localFieldId) {
            case 0 :
                return onChangeVmInitTabAndPage(fieldId);
        }
        return false;
    }
    public final boolean onChangeVmInitTabAndPage(int fieldId) {
        // Field id 0 is what ObservableBoolean reports when its value is set. Returning true tells
        // the base class to schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean vmInitTabAndPage = null;
        boolean androidDatabindingViewDataBinding0 = false;
        com.kunminx.musiccc.i_bridge.i_state.I_SearchViewModel vm = mVm;

        // Bits 0x1, 0x2 and 0x8 all lead here, meaning the observable changed, the model changed,
        // or everything was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.initTabAndPage
                    vmInitTabAndPage = vm.initTabAndPage;
                }
                // Registering slot 0 even with a null value drops the listener on a previous
                // model's observable, so an old model can no longer trigger rebinds.
                updateRegistration(0, vmInitTabAndPage);

                if (vmInitTabAndPage != null) {
                    // read vm.initTabAndPage.get()
                    androidDatabindingViewDataBinding0 = vmInitTabAndPage.get();
                }
        }
        // Only a full invalidation reattaches the listeners, since the callback objects themselves
        // never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnBack.setOnClickListener(mCallback6);
            this.icDownload.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // When the model or its observable is null, the tab strip is initialised with false.
            I_AppUtils.initTabAndPage(this.tabLayout, androidDatabindingViewDataBinding0);
        }
    }

    // source 1: back button, source 2: download button
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.kunminx.musiccc.i_ui.i_page.SearchFragment.ClickProxy click = mClick;

                // With no proxy set, the back tap is dropped rather than failing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.back();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.kunminx.musiccc.i_ui.i_page.SearchFragment.ClickProxy click = mClick;

                // Same rule for the download tap: a null proxy means nothing happens.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.download();
                }
                break;
            }
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.initTabAndPage
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
