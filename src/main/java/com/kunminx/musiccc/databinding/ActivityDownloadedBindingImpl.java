/*
 * Concrete binding for the downloaded-files layout. mapBindings fills a seven-slot array: slots 0
 * to 2 (page root, back button, copy button) are found by binding tags, and slots 3 to 6 by the
 * view ids in sViewsWithIds. The constructor creates two click callbacks with source ids 1 and 2,
 * and the first executeBindings attaches them. Each click then goes through
 * _internalCallbackOnClick to whatever ClickProxy is current.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.FreeMusic.Downloader.ssdfso.R;

public class ActivityDownloadedBindingImpl extends ActivityDownloadedBinding implements com.kunminx.musiccc.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is that view's slot in the bindings array the private constructor casts.
        // Changing a number without changing the cast order would hand the wrong view type to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nodownload, 3);
        sViewsWithIds.put(R.id.bar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.rv_local, 6);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ActivityDownloadedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDownloadedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (net.steamcrafted.materialiconlib.MaterialIconView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.btnBack.setTag(null);
        this.copy.setTag(null);
        this.downloadPage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.kunminx.musiccc.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.kunminx.musiccc.generated.callback.OnClickListener(this, 2);
        // mDirtyFlags is initialised to all ones after super returns, and this call then sets it
        // to 0x2 alone. So the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 2 is click. Any other id returns false, telling the caller this layout has
        // no such variable.
        if (2 == variableId) {
            setClick((com.kunminx.musiccc.i_util.I_DownloadedActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.kunminx.musiccc.i_util.I_DownloadedActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Flag 0x1 is set, but executeBindings acts only on 0x2. A new ClickProxy therefore
            // needs no rebind, because the callbacks read mClick when a click arrives.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on full invalidation. They need no later update because they
        // forward by source id instead of holding mClick.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mCallback1);
            this.copy.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the back button and calls click.back(); source id 2 is the copy button
        // and calls click.dir(). If mClick is null, the click is dropped.
        switch (sourceId) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.kunminx.musiccc.i_util.I_DownloadedActivity.ClickProxy click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.back();
                }
                break;
            }
            case 2: {
                // click
                com.kunminx.musiccc.i_util.I_DownloadedActivity.ClickProxy click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.dir();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
// flag mapping
//   flag 0 (0x1L): click
//   flag 1 (0x2L): null
// end
