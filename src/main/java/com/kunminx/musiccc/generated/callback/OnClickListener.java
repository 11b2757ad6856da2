/*
 * Adapts Android view clicks to a single Listener, passing a fixed source id with each click so
 * one listener can tell which bound view fired.
 */
package com.kunminx.musiccc.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener mListener;
    public final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    // callbacks
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
}
