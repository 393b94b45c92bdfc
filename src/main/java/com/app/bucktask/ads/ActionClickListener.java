/*
 * Each button gets its own instance with a fixed action, and clicks forward the activity and view
 * to InterAdActivity's static handlers.
 */
package com.app.bucktask.ads;

import android.view.View;

/**
 * The in-house interstitial's buttons: action 0 closes, 1 opens the advertiser's link.
 */
class ActionClickListener implements View.OnClickListener {

    final InterAdActivity activity;
    final int action;

    ActionClickListener(InterAdActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Any action other than 0 acts as the link button.
        if (action == 0) InterAdActivity.onCloseClicked(activity, v);
        else InterAdActivity.onCtaClicked(activity, v);
    }
}
