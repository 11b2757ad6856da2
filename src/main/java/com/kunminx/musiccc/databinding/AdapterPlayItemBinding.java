/*
 * Declares the four views of a search-result row, which the implementation passes in after mapping
 * them by id. The binding has no root field, so the implementation keeps the root itself.
 */
package com.kunminx.musiccc.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Row of a search result list; it has no bindable variables.
 */
public abstract class AdapterPlayItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageButton ivDownload;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order is cover, download, artist, title. This order differs from the slot
     * numbers, so the implementation must pass each slot in this order.
     */
    public AdapterPlayItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover, ImageButton ivDownload, TextView tvArtist, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivDownload = ivDownload;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
    }
}
