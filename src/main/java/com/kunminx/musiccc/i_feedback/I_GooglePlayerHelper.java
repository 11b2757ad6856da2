/*
 * Builds the update prompt shown as a DialogFragment. The dialog's HTML, store id and forced flag
 * come from I_App.getFreeMusic() each time the dialog is created. The method inflates the dialog's
 * layout and fills its texts in code. It loads the promotion HTML into a WebView and wires the two
 * buttons. In forced mode it then also locks the dialog.
 */
package com.kunminx.musiccc.i_feedback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.I_App;
import com.kunminx.musiccc.i_util.I_AppUtils;

/**
 * This class serves only as a holder for the nested dialog class.
 */
public class I_GooglePlayerHelper {
    /**
     * Update prompt whose HTML, store target and forced mode all come from I_App.getFreeMusic().
     */
    public static class updateDialogFragment extends DialogFragment{
        /**
         * The result is the dialog that super.onCreateDialog makes, with the inflated view set as
         * its content.
         */
        @SuppressLint("SetJavaScriptEnabled")
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // The view is inflated with no parent, so the root's layout params from the XML are
            // not applied. The dialog supplies them in setContentView.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.i_dialog_googleplay_update,null);
            TextView cancel = view.findViewById(R.id.cancel);
            Button downloadButton = view.findViewById(R.id.b_downloadButton);
            WebView webView = view.findViewById(R.id.webView);
            TextView update = view.findViewById(R.id.title);
            // The texts are set in code, so they replace whatever the layout declares for these
            // views.
            update.setText("Update");
            // JavaScript is turned on so that scripts inside the promotion HTML can run.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            }
            // This zooms the page out so its full width fits the WebView.
            webView.getSettings().setLoadWithOverviewMode(true);
            // A null base URL leaves relative links in the promotion HTML with nothing to resolve
            // against. about:blank is the history URL.
            webView.loadDataWithBaseURL(null, I_App.getFreeMusic().getPromotionHtml(), "text/html", "UTF-8",
                    "about:blank");
            cancel.setText("Cancel");
            downloadButton.setText("Go to Google Play");
            // Cancel dismisses the fragment, so the dialog is closed through the FragmentManager
            // rather than directly.
            cancel.setOnClickListener(v -> dismiss());
            // Opens the store page for the promotion ID rather than this app's own package. The
            // dialog stays open.
            downloadButton.setOnClickListener(v ->
                    I_AppUtils.goToGooglePlay(getActivity(),
                            I_App.getFreeMusic().getPromotionID()));
            // Forced mode hides cancel and gives it centered params that are full width and 105
            // pixels high.
            if (I_App.getFreeMusic().isForcedUpdate()){
                cancel.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,105);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                cancel.setLayoutParams(layoutParams);
            }
            // Content is set before the key listener, and the forced flag is read again here
            // rather than cached.
            dialog.setContentView(view);
            if (I_App.getFreeMusic().isForcedUpdate()){
                // Blocks both touch ways of dismissing. With cancel hidden, only the store button
                // remains.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // A forced update swallows the back key so the dialog cannot be left
                dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                   // Returning true consumes the back key. Every other key returns false and goes
                   // on to default handling.
                   return keyCode == KeyEvent.KEYCODE_BACK;
                });
            }
            return dialog;
        }
    }
}
