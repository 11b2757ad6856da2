/*
 * Rating dialog that routes users by star count. onCreateDialog inflates a layout with a rating
 * bar, a label and two buttons, and the label follows the rating. On OK, a rating above 4 opens
 * the app's Google Play listing and sets to false the flag that isShowFeedbackDialog reads; lower
 * ratings open I_FeedbackActivity instead. The flag is kept in the private customSetting
 * preferences.
 */
package com.kunminx.musiccc.i_feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.FreeMusic.Downloader.ssdfso.R;
import com.kunminx.musiccc.i_util.I_AppUtils;

public class I_FeedbackDialogFragment extends DialogFragment{
    public RatingBar ratingBar;

    /**
     * Returns true until a rating above 4 has been confirmed with OK, because only that path
     * writes false; a fresh install has no key yet and gets the default true.
     */
    public static boolean isShowFeedbackDialog(Context context){
        SharedPreferences settings = context.getSharedPreferences("customSetting",
                Context.MODE_PRIVATE);
        return settings.getBoolean("isShowFeedbackDialog",true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.FeedbackDialogTheme);
        // 得到加载view
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view_dialog_sharedfeed  = layoutInflater.inflate(R.layout.i_m_f_c_dialog_feedback,null);

        final TextView likeOrdislike = view_dialog_sharedfeed.findViewById(R.id.likeOrdislike);
        ratingBar = view_dialog_sharedfeed.findViewById(R.id.b_rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Reads the bar rather than the rating parameter; both hold the same value. By
                // these thresholds 2.0 shows Disliked it, 2.5 It's OK, 3.5 Like it and 4.5 Love
                // it. The label keeps its layout text until the first change.
                if (ratingBar.getRating()<=2){
                    likeOrdislike.setText("Disliked it");
                }else if (ratingBar.getRating()<=3){
                    likeOrdislike.setText("It's OK");
                }else if (ratingBar.getRating()<=4){
                    likeOrdislike.setText("Like it");
                }else {
                    likeOrdislike.setText("Love it");
                }
            }
        });
        builder.setView(view_dialog_sharedfeed);
        AlertDialog dialog = builder.create();

        Button ok = view_dialog_sharedfeed.findViewById(R.id.ok);
        Button cancel = view_dialog_sharedfeed.findViewById(R.id.cancel);

        ok.setOnClickListener(v -> {
            dialog.dismiss();
            // Only ratings strictly above 4 take this branch, so exactly 4, or an untouched bar at
            // 0, opens the feedback screen instead.
            if (ratingBar.getRating()>4){
                I_AppUtils.goToGooglePlay(getActivity(), "com.FreeMusic.Downloader.ssdfso");
                SharedPreferences settings = getActivity().getSharedPreferences("customSetting",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isShowFeedbackDialog",false);
                // apply writes to disk in the background, but the in-memory preferences return
                // false at once.
                editor.apply();
                Toast.makeText(getActivity(), "Please rate in the Google Store." +
                        "Thank you very much", Toast.LENGTH_SHORT).show();
            }else {
                FragmentActivity activity = getActivity();
                startActivity(new Intent(activity, I_FeedbackActivity.class));
            }
        });

        cancel.setOnClickListener(v-> dialog.dismiss());
        return dialog;
    }
}
