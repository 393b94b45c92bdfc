package com.app.bucktask.ui.account;

import android.content.Intent;
import android.view.View;

import com.app.bucktask.util.Ui;

/**
 * Clicks of the login screen: 0 e-mail login, 1 Google login, 2 consent accepted, 3 consent
 * declined. With the consent feature on, a login button first shows the consent dialog and the
 * chosen login goes on only after Accept.
 */
public class LoginClickListener implements View.OnClickListener {
    final LoginMainActivity activity;
    final int kind;

    public LoginClickListener(LoginMainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 || kind == 1) {
            // loginType is stored before the consent dialog, because Accept reads it later in
            // proceed.
            activity.loginType = kind == 0 ? "email" : "google";
            if (activity.isConsentAllow) activity.showConsentDialog();
            else proceed();
        } else {
            // Accept and Decline both close the dialog; only Accept goes on with the login.
            activity.consentDialog.dismiss();
            if (kind == 2) proceed();
        }
    }

    private void proceed() {
        // Any value other than "google" opens the e-mail login.
        if (activity.loginType.equals("google")) {
            activity.startGoogleSignIn();
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            Ui.animateTransition(activity);
        }
    }
}
