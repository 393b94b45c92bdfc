/*
 * Dispatches clicks for CreatePromoYTVideoActivity by the action code given at construction. It
 * either swaps views in place or calls the activity's static helpers for URL checking, resetting,
 * country selection and submission. Codes 0 to 5 each have a branch, and every other code goes
 * back.
 */
package com.app.bucktask.ui.promo;

import android.content.Intent;
import android.view.View;

import com.app.bucktask.ui.DiamondStoreActivity;
import com.app.bucktask.util.Ui;

public final class YtVideoClickListener implements View.OnClickListener {

    public final int action;
    public final CreatePromoYTVideoActivity activity;

    public YtVideoClickListener(CreatePromoYTVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Opens the store with the same transition helper call that the web listener uses.
                activity.startActivity(new Intent(activity.activity, DiamondStoreActivity.class));
                Ui.applyTransition(activity.activity);
                return;
            case 1:
                // The thumbnail is swapped for the URL entry field.
                activity.bind.lytThumbnail.setVisibility(View.GONE);
                // Only visibility changes here, so text already typed in the URL field is kept
                // when it reappears.
                activity.bind.lytVideoUrl.setVisibility(View.VISIBLE);
                return;
            case 2:
                CreatePromoYTVideoActivity.verifyVideoUrl(activity);
                return;
            case 3:
                CreatePromoYTVideoActivity.resetVideoInput(activity);
                return;
            case 4:
                CreatePromoYTVideoActivity.openCountrySelector(activity);
                return;
            case 5:
                CreatePromoYTVideoActivity.submitPromo(activity);
                return;
            default:
                activity.onBackPressed();
        }
    }
}
