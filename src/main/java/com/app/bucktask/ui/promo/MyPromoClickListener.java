/*
 * Handles clicks in MyPromoActivity, where the action code chosen at construction selects opening
 * the diamond store, opening ChoosePromoActivity, or going back.
 */
package com.app.bucktask.ui.promo;

import android.content.Intent;
import android.view.View;

import com.app.bucktask.ui.DiamondStoreActivity;

public final class MyPromoClickListener implements View.OnClickListener {

    public final int action;
    public final MyPromoActivity activity;

    public MyPromoClickListener(MyPromoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1 acts as back navigation, and the intents use the activity's
        // stored activity field as their context.
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity.activity, DiamondStoreActivity.class));
                return;
            case 1:
                activity.startActivity(new Intent(activity.activity, ChoosePromoActivity.class));
                return;
            default:
                activity.onBackPressed();
        }
    }
}
