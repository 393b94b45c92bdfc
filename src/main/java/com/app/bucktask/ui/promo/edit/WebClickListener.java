/*
 * Routes clicks on EditPromoWebActivity by action code: 0 calls submitAd, and any other value
 * triggers a back press.
 */
package com.app.bucktask.ui.promo.edit;

import android.view.View;

public final class WebClickListener implements View.OnClickListener{

    /**
     * Set once at construction; it alone picks the branch in onClick.
     */
    public final int action;

    public final EditPromoWebActivity activity;

    public WebClickListener(EditPromoWebActivity activity,int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.submitAd(activity);
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
