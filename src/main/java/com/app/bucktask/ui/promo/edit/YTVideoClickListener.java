/*
 * Routes each button on EditPromoYTVideoActivity to one action chosen by the code given at
 * construction: edit, verify, clear, submit, or back for any other value.
 */
package com.app.bucktask.ui.promo.edit;

import android.view.View;

public final class YTVideoClickListener implements View.OnClickListener{

    public final int action;

    public final EditPromoYTVideoActivity activity;

    public YTVideoClickListener(EditPromoYTVideoActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Unlike case 2, this only swaps the layouts back to the link input; videoID and
                // isVideoVerified keep their values.
                activity.bind.lytThumbnail.setVisibility(View.GONE);
                activity.bind.lytVideoUrl.setVisibility(View.VISIBLE);
                break;
            case 1:
                activity.verifyVideo(activity);
                break;
            case 2:
                activity.clearVideo(activity);
                break;
            case 3:
                activity.submitAd(activity);
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
