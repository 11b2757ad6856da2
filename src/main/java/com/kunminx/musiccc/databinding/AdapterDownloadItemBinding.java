/*
 * Abstract holder for one download list row, exposing the download button, row root, and title and
 * artist text views to code that fills the row.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.steamcrafted.materialiconlib.MaterialIconView;

public abstract class AdapterDownloadItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton ivDownload;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvTitle;

    /**
     * ivCover and playgarden are accepted in layout order but not kept as fields, so they cannot
     * be reached through this binding.
     */
    public AdapterDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivCover, ImageButton ivDownload, MaterialIconView playgarden,
        ConstraintLayout rootView, TextView tvArtist, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDownload = ivDownload;
        this.rootView = rootView;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
    }

}
