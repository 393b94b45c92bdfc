/*
 * Lets the user update an existing YouTube-video promotion. The screen is prefilled from the
 * intent extras "id", "title", "subtitle" and "url". The user must verify the link, which extracts
 * a video id and shows its thumbnail, before submitAd will send the update to the server. The
 * static methods share state through the instance passed to them: verifyVideo sets videoID and
 * isVideoVerified, clearVideo resets them, and submitAd checks them. Button clicks reach these
 * methods through YTVideoClickListener, and every outcome is reported through showAlert.
 */
package com.app.bucktask.ui.promo.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.media3.datasource.cache.MultiCallback;

import com.app.bucktask.App;
import com.app.bucktask.databinding.ActivityEditPromoYtVideoBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.ui.promo.ChoosePromoActivity;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.bumptech.glide.Glide;
import com.techappinnovation.lib.auth.GetNet;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.Request;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPromoYTVideoActivity extends AppCompatActivity {


    /**
     * The static methods reach the views through the activity instance they are given, so this
     * field stays package-visible.
     */
    ActivityEditPromoYtVideoBinding bind;
    Activity activity;

    /**
     * adId is read from the "id" extra; oldVideo is only ever set to null.
     */
    private String adId,oldVideo;
    private String videoID;
    /**
     * Starts false, so even a prefilled link must be verified again before submitAd lets the
     * update through; only verifyVideo sets it true and clearVideo resets it.
     */
    private boolean isVideoVerified = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldVideo = null;
        bind = ActivityEditPromoYtVideoBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        activity = this;
        bind.toolbar.title.setText(getString(com.app.bucktask.R.string.update_ad));
        adId = getIntent().getStringExtra("id");
        bind.postTitle.setText(getIntent().getStringExtra("title"));
        bind.postSubtitle.setText(getIntent().getStringExtra("subtitle"));
        bind.etlink.setText(getIntent().getStringExtra("url"));
        // The id is computed from the prefilled link, but isVideoVerified stays false, so
        // submitting still asks the user to verify.
        videoID = Utility.extractYoutubeId(bind.etlink.getText().toString().trim());

        // Action codes are mapped in YTVideoClickListener: 0 edit, 1 verify, 2 delete, 3 update,
        // and the default branch, used here by 4, goes back.
        bind.verifyVideo.setOnClickListener(new YTVideoClickListener(this, 1));
        bind.vidDelete.setOnClickListener(new YTVideoClickListener(this, 2));
        bind.vidEdit.setOnClickListener(new YTVideoClickListener(this, 0));
        bind.update.setOnClickListener(new YTVideoClickListener(this, 3));
        bind.toolbar.back.setOnClickListener(new YTVideoClickListener(this, 4));

    }

    /**
     * If the link is empty after trimming, this shows a message and returns before the loading
     * dialog opens or any state changes.
     */
    public static void verifyVideo(EditPromoYTVideoActivity activity) {

        if (TextUtils.isEmpty(activity.bind.etlink.getText().toString().trim())) {
            Ui.showMessage(activity.activity, activity.getString(com.app.bucktask.R.string.enter) + " " + activity.getString(com.app.bucktask.R.string.youtube_videourl));
            return;
        }
        LoadingDialog.show(activity.activity.getApplicationContext(), activity.getString(com.app.bucktask.R.string.verifying));
        // The id is extracted again from the current text, so a link typed after onCreate replaces
        // the prefilled id; an id of 11 characters passes the length check below, and one of 10
        // does not.
        activity.videoID = Utility.extractYoutubeId(activity.bind.etlink.getText().toString().trim());
        // a YouTube video id has 11 characters
        if (activity.videoID != null && activity.videoID.length() > 10) {
            // On success the link input is hidden and the thumbnail layout shown, with the image
            // loaded from img.youtube.com for that id; the loading dialog is dismissed in both
            // branches.
            activity.isVideoVerified = true;
            activity.bind.lytVideoUrl.setVisibility(View.GONE);
            activity.bind.lytThumbnail.setVisibility(View.VISIBLE);
            Glide.with(activity.activity)
                    .load("https://img.youtube.com/vi/" + activity.videoID + "/mqdefault.jpg")
                    .into(activity.bind.videoThumbnail);
            LoadingDialog.dismiss(activity.activity.getApplicationContext());

        } else {
            LoadingDialog.dismiss(activity.activity.getApplicationContext());
            // The alert uses success false, so closing it leaves this screen open for another
            // attempt.
            activity.showAlert(activity.getString(com.app.bucktask.R.string.enter) + " " + activity.getString(com.app.bucktask.R.string.valid) + " " + activity.getString(com.app.bucktask.R.string.youtube_videourl), false);
        }

    }

    /**
     * The checks run in order (title, subtitle, then verification), and the first one that fails
     * stops the method before any request is sent.
     */
    public static void submitAd(EditPromoYTVideoActivity activity) {

        if (MultiCallback.isEmpty(activity.bind.postTitle)) {
            Ui.showMessage(activity.activity, activity.getString(com.app.bucktask.R.string.enter_ad_title));
            return;
        }

        if (MultiCallback.isEmpty(activity.bind.postSubtitle)) {
            Ui.showMessage(activity.activity, activity.getString(com.app.bucktask.R.string.enter_ad_title));
            return;
        }

        // Either a missing id or a missing verification shows the same video_verify_msg alert.
        if (activity.videoID == null || !activity.isVideoVerified) {
            activity.showAlert(activity.getString(com.app.bucktask.R.string.video_verify_msg), false);
            return;
        }

        LoadingDialog.show(activity.activity, activity.getString(com.app.bucktask.R.string.processing_ad));

        // The body carries type "yt_vid", the trimmed title, link text and subtitle, and the "id"
        // extra; the link text itself is sent, not the extracted videoID.
        String body = GetNet.getAdObject(App.getInstance().getSharedPref(), "yt_vid", MultiCallback.trimmedText(activity.bind.postTitle), MultiCallback.trimmedText(activity.bind.etlink), MultiCallback.trimmedText(activity.bind.postSubtitle), activity.getIntent().getStringExtra("id"), null);

        // Retrofit's enqueue runs the call in the background and, on Android, delivers the
        // callbacks on the main thread, so they can touch the views.
        Api.bridge().create(Request.class).updateAd(body, "a").enqueue(new Callback<DefResponse>() {
            @Override
            public void onFailure(Call<DefResponse> call, Throwable throwable) {
                // Runs on network or conversion failures; the message shown comes from
                // Utility.apiResponseError.
                LoadingDialog.dismiss(activity.activity);
                System.out.println("create_ad___ onFailure  " + throwable.getLocalizedMessage());
                activity.showAlert(Utility.apiResponseError(throwable), false);
            }

            @Override
            public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
                try {

                    // The dialog is dismissed before the body is inspected, so it closes on every
                    // path, including the catch.
                    LoadingDialog.dismiss(activity.activity);
                    // An unsuccessful response or empty body shows the error message.
                    if (response.isSuccessful() && response.body() != null) {

                        // Only status "201" counts as success: "201" shows a success alert whose
                        // dismissal opens ChoosePromoActivity, while "202" or any other value,
                        // such as "500", shows a plain alert and the screen stays.
                        if (response.body().getStatus().equals("201")) {
                            activity.showAlert(response.body().getMessage(), true);
                        } else if (response.body().getStatus().equals("202")) {
                            activity.showAlert(response.body().getMessage(), false);
                        } else {
                            activity.showAlert(response.body().getMessage(), false);
                        }

                    } else {
                        activity.showAlert(activity.getString(com.app.bucktask.R.string.error_occurred), false);
                    }

                } catch (Exception e) {
                    // Any exception while reading the body, such as a null status, ends in the
                    // generic error alert.
                    activity.showAlert(activity.getString(com.app.bucktask.R.string.error_occurred), false);
                }

            }
        });


    }

    /**
     * Resets the text, videoID and flag together and swaps the layouts back, so the next submit
     * needs another verification.
     */
    public static void clearVideo(EditPromoYTVideoActivity activity) {
        activity.bind.etlink.setText("");
        activity.isVideoVerified = false;
        activity.videoID = null;
        activity.bind.lytThumbnail.setVisibility(View.GONE);
        activity.bind.lytVideoUrl.setVisibility(View.VISIBLE);
    }

    /**
     * When success is true, the dialog is styled as success, and either closing or pressing its
     * button opens ChoosePromoActivity and finishes this screen. When false, the dialog only
     * closes.
     */
    public final void showAlert(String msg, boolean success) {

        // "title" carries the message; "type" is added only for success, which is how
        // AlertFragment gets the success styling.
        Bundle args = MultiCallback.bundleOf("title", msg);
        if (success) {
            args.putString("type", "success");
        }

        DialogFragment dialogFragment = AlertFragment.newInstance(args, new BtnListener() {
            @Override
            public void onClick() {
                if (success) {
                    Intent i = new Intent(activity, ChoosePromoActivity.class);
                    // With CLEAR_TOP, if ChoosePromoActivity is already on the back stack, the
                    // activities above it are removed; this screen is then finished.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    Ui.animateTransition(activity);
                    finish();
                }
            }

            @Override
            public void onClose() {
                if (success) {
                    Intent i = new Intent(activity, ChoosePromoActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    Ui.animateTransition(activity);
                    finish();
                }
            }
        });
        // Not cancelable, so Back or an outside tap won't dismiss it; the user must close it or
        // press its button.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getSupportFragmentManager(), "my_dialog");

    }





}
