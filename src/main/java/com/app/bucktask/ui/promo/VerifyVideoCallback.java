/*
 * Handles the reply to a reel-link verification sent by the activity's verify button. A 201 reply
 * marks the video verified, swaps the link field for a thumbnail that Glide loads from the reply's
 * message, and stores the reply's file value as the video ID the create step requires. Any other
 * reply shows the invalid-link alert and leaves videoID unset, so creation stays blocked.
 */
package com.app.bucktask.ui.promo;

import android.view.View;

import com.app.bucktask.R;
import com.app.bucktask.util.LoadingDialog;
import com.bumptech.glide.Glide;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VerifyVideoCallback implements Callback<DefResponse> {
    private final CreatePromoInstaActivity owner;

    public VerifyVideoCallback(CreatePromoInstaActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
        LoadingDialog.dismiss(owner.activity.getApplicationContext());
        // oldVideo is not cleared on this path, so resubmitting the same rejected link sends
        // nothing until it is edited or deleted.
        if (response.isSuccessful() && response.body().getStatus().equals("201")) {
            owner.markVideoVerified();
            owner.bind.lytVideoUrl.setVisibility(View.GONE);
            owner.bind.lytThumbnail.setVisibility(View.VISIBLE);
            Glide.with(owner.activity).load(response.body().getMessage()).into(owner.bind.videoThumbnail);
            // Both markVideoVerified and setVideoID must have run for the create button's video
            // check to pass.
            owner.setVideoID(response.body().getFile());
        } else {
            LoadingDialog.dismiss(owner.activity.getApplicationContext());
            owner.showAlert(owner.getString(R.string.enter) + " " + owner.getString(R.string.valid) + " " + owner.getString(R.string.insta_reel_url), false);
        }
    }

    @Override
    public void onFailure(Call<DefResponse> call, Throwable t) {
        // A network failure leaves the video unverified; the same link can be verified again.
        LoadingDialog.dismiss(owner.activity.getApplicationContext());
        owner.oldVideo = null;
        owner.showAlert(Utility.apiResponseError(t), false);
    }
}
