/*
 * Abstract view holder for the downloaded-files screen. It keeps the back button, copy button,
 * page root, empty-state image and list, plus the ClickProxy variable whose back() and dir() the
 * concrete binding calls on clicks.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.musiccc.i_util.I_DownloadedActivity;

import net.steamcrafted.materialiconlib.MaterialIconView;

public abstract class ActivityDownloadedBinding extends ViewDataBinding {

    @NonNull
    public final MaterialIconView btnBack;

    @NonNull
    public final ImageButton copy;

    /**
     * Read at click time by the concrete binding, so while it is null both buttons do nothing.
     */
    @Bindable
    public I_DownloadedActivity.ClickProxy mClick;

    @NonNull
    public final ConstraintLayout downloadPage;

    @NonNull
    public final ImageView nodownload;

    @NonNull
    public final RecyclerView rvLocal;

    /**
     * bar and title are accepted in the layout's slot order but are not kept as fields.
     */
    public ActivityDownloadedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bar, MaterialIconView btnBack, ImageButton copy,
        ConstraintLayout downloadPage, ImageView nodownload, RecyclerView rvLocal, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.copy = copy;
        this.downloadPage = downloadPage;
        this.nodownload = nodownload;
        this.rvLocal = rvLocal;
    }

    /**
     * Implemented by ActivityDownloadedBindingImpl; the value becomes mClick.
     */
    public abstract void setClick(@Nullable I_DownloadedActivity.ClickProxy click);

}
