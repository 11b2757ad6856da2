/*
 * Binds the main page. The view set up here is the search entry, which gets one click listener. A
 * tap calls search() on the current click variable. The constructor maps three slots and sets
 * invalidateAll's flag 0x2. The first executeBindings then attaches the listener exactly once.
 * After that, setting click only stores it and raises flag 0x1, which executeBindings ignores. vm
 * is stored without any effect on the views.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FreeMusic.Downloader.ssdfso.R;

/**
 * Implementing Listener lets the shared OnClickListener call back into _internalCallbackOnClick
 * with the source id it was created with.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding implements com.kunminx.musiccc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 is the only view found by id. Slots 0 and 1 are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 the search entry (tag binding_1).
        sViewsWithIds.put(R.id.flow_layout, 2);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 3 covers the ScrollView root, the search TextView and flow_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Both tags were only needed by mapBindings, so they are cleared once the views are held
        // in fields.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.kunminx.musiccc.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this method ever sets 0x2, the flag that makes executeBindings attach
                // mCallback1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids follow the mapper's BR_NAMES table, where 1 is vm and 2 is click.
        if (1 == variableId) {
            setVm((com.kunminx.musiccc.i_bridge.i_state.I_MainViewModel) variable);
        }
        else if (2 == variableId) {
            setClick((com.kunminx.musiccc.i_ui.i_page.MainFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            // false tells the caller that this binding has no variable with that id.
            return variableSet;
    }

    /**
     * No expression reads vm, so it is only stored.
     */
    public void setVm(@Nullable com.kunminx.musiccc.i_bridge.i_state.I_MainViewModel Vm) {
        this.mVm = Vm;
    }
    public void setClick(@Nullable com.kunminx.musiccc.i_ui.i_page.MainFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // The callback reads mClick at tap time, so no view needs rebinding.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is click, so observers of this binding are told that click changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A setClick that arrives during the pass
            // therefore raises a flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flag 0x1 from setClick never reaches this check, so setting click never rebinds the
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.kunminx.musiccc.i_ui.i_page.MainFragment.ClickProxy click = mClick;
        // mClick is read once into a local, so a concurrent setClick(null) cannot clear it between
        // the check and the call.
        if (click != null) {
            click.search();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
