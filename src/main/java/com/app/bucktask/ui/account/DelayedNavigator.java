package com.app.bucktask.ui.account;

import android.app.Activity;

/**
 * A delayed step of the sign-in flow; kind 2 closes the login screen once the main screen is up.
 */
public class DelayedNavigator implements Runnable {
    final Activity activity;
    final int kind;

    public DelayedNavigator(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing when run, so the activity stays open.
        if (kind == 2) activity.finish();
    }
}
