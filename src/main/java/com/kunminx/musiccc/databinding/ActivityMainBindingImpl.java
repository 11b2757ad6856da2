/*
 * Binding for the main layout that turns two LiveData fields of I_MainActivityViewModel into
 * drawer state. Each source has a dirty bit: 0x1 openDrawer, 0x2 allowDrawerOpen, 0x4 vm, 0x8 full
 * invalidation. setVm, onFieldChange and invalidateAll set bits; executeBindings takes and clears
 * them under the lock, recomputes only the affected values, then applies lock mode and open state
 * to dl. Registering each LiveData as a local field is what routes its later value changes back
 * through onFieldChange.
 */
package com.kunminx.musiccc.databinding;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_bridge.i_state.I_MainActivityViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the sliding panel, found by id. Slot 0 is the DrawerLayout root, found by its
        // tag.
        sViewsWithIds.put(R.id.sliding_layout, 1);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: index 0 is vm.openDrawer and index 1 is
        // vm.allowDrawerOpen, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.sothree.slidinguppanel.SlidingUpPanelLayout) bindings[1]
            );
        this.dl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((I_MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable I_MainActivityViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 lies inside both masks 0xd and 0xe, so a new ViewModel recomputes both the
            // lock mode and the open state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration. fieldId 0 is the
        // whole-value change id; only that marks a bit and returns true to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmOpenDrawer(fieldId);
            case 1 :
                return onChangeVmAllowDrawerOpen(fieldId);
        }
        return false;
    }
    public final boolean onChangeVmOpenDrawer(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmAllowDrawerOpen(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.allowDrawerOpen
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAllowDrawerOpen = null;
        // vm.allowDrawerOpen != null
        boolean vmAllowDrawerOpenJavaLangObjectNull = false;
        // vm
        com.kunminx.musiccc.i_bridge.i_state.I_MainActivityViewModel vm = mVm;
        // vm.allowDrawerOpen.getValue()
        java.lang.Boolean vmAllowDrawerOpenGetValue = null;
        // androidx_databinding_ViewDataBinding_safeUnbox_vm_allowDrawerOpen_getValue
        boolean androidxDatabindingViewDataBindingSafeUnboxVmAllowDrawerOpenGetValue = false;
        // vm.openDrawer
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmOpenDrawer = null;
        // androidx_databinding_ViewDataBinding_safeUnbox_to_dl_setDrawerLockMode
        int androidxDatabindingViewDataBindingSafeUnboxToDlSetDrawerLockMode = 0;
        // androidx_databinding_ViewDataBinding_safeUnbox_vm_openDrawer_getValue
        boolean androidxDatabindingViewDataBindingSafeUnboxVmOpenDrawerGetValue = false;
        // vm.openDrawer != null
        boolean vmOpenDrawerJavaLangObjectNull = false;
        // vm.openDrawer.getValue()
        java.lang.Boolean vmOpenDrawerGetValue = null;

        // Mask 0xf matches any bit. Example: a new openDrawer value sets only 0x1. Since 0x1 & 0xe
        // is zero and 0x1 & 0xd is not, only the open-or-close step runs and lock mode is left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.allowDrawerOpen
                    vmAllowDrawerOpen = vm.allowDrawerOpen;
                }
                // Registration also runs when vm is null; passing null clears slot 1's
                // registration, so a previous ViewModel stops triggering rebinds.
                updateLiveDataRegistration(1, vmAllowDrawerOpen);


                // read vm.allowDrawerOpen != null
                vmAllowDrawerOpenJavaLangObjectNull = (vmAllowDrawerOpen) != (null);
                if (vmAllowDrawerOpenJavaLangObjectNull) {
                    // read vm.allowDrawerOpen.getValue()
                    vmAllowDrawerOpenGetValue = vmAllowDrawerOpen.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.allowDrawerOpen.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmAllowDrawerOpenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmAllowDrawerOpenGetValue);


                // safeUnbox turns a null Boolean into false. A missing ViewModel, missing LiveData
                // or unset value all lock the drawer closed.
                if (androidxDatabindingViewDataBindingSafeUnboxVmAllowDrawerOpenGetValue) {
                    androidxDatabindingViewDataBindingSafeUnboxToDlSetDrawerLockMode = DrawerLayout.LOCK_MODE_UNLOCKED;
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxToDlSetDrawerLockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.openDrawer
                    vmOpenDrawer = vm.openDrawer;
                }
                // Same pattern for slot 0. Any null along vm.openDrawer.getValue() unboxes to
                // false and leads to closeDrawer below.
                updateLiveDataRegistration(0, vmOpenDrawer);


                // read vm.openDrawer != null
                vmOpenDrawerJavaLangObjectNull = (vmOpenDrawer) != (null);
                if (vmOpenDrawerJavaLangObjectNull) {
                    // read vm.openDrawer.getValue()
                    vmOpenDrawerGetValue = vmOpenDrawer.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.openDrawer.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmOpenDrawerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmOpenDrawerGetValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.dl.setDrawerLockMode(androidxDatabindingViewDataBindingSafeUnboxToDlSetDrawerLockMode);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Opens only when the value is true and the drawer is closed. True with the drawer
            // already open takes the else branch and closes it; false always closes it.
            if (androidxDatabindingViewDataBindingSafeUnboxVmOpenDrawerGetValue && !this.dl.isDrawerOpen(Gravity.START)) {
                this.dl.openDrawer(Gravity.START);
            } else {
                this.dl.closeDrawer(Gravity.START);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.openDrawer
        flag 1 (0x2L): vm.allowDrawerOpen
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
