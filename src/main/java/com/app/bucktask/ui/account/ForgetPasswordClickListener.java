/*
 * Runs the password reset steps from one click handler whose kind picks the step. Every click
 * reads the e-mail and OTP fields first. It then starts the matching request and hands the outcome
 * to a result object wrapped in RequestCallback, so this class keeps no state between steps. The
 * reset request sends the e-mail and OTP as they stand in the fields at that click, not values
 * saved from the earlier check.
 */
package com.app.bucktask.ui.account;

import android.content.Intent;
import android.view.View;

import com.app.bucktask.services.Request;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.RequestCallback;

/**
 * Buttons of the password reset: 0 sends the OTP to the e-mail, 1 sends it again, 2 goes back to
 * sign-in, 3 checks the OTP, 4 sets the new password. The server's answers arrive in the result
 * classes of each stage.
 */
public class ForgetPasswordClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;
    final int kind;

    public ForgetPasswordClickListener(ForgetPasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // A new Request proxy is created on each click; it holds no state of its own.
        Request api = Api.bridge().create(Request.class);
        String email = activity.bind.email.getText().toString().trim();
        String otp = activity.bind.otp.getText().toString().trim();
        // A kind outside 0 to 4 matches no case, so the click does nothing.
        switch (kind) {
            case 0:
                LoadingDialog.show(activity, null);
                api.sendOtp(email).enqueue(new RequestCallback(new EmailCheckResult(activity)));
                break;
            case 1:
                // Unlike kinds 0, 3 and 4, the resend shows its progress through DialogUtils
                // rather than LoadingDialog.
                DialogUtils.showProgress(activity);
                api.sendOtp(email).enqueue(new RequestCallback(new OtpResendResult(activity)));
                break;
            // Opens sign-in and finishes this screen, so Back does not return to the reset flow.
            // No request is made, so the fields read above go unused.
            case 2:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Ui.animateTransition(activity);
                activity.finish();
                break;
            case 3:
                LoadingDialog.show(activity, null);
                api.verifyOtp(email, otp).enqueue(new RequestCallback(new OtpCheckResult(activity)));
                break;
            case 4:
                LoadingDialog.show(activity, null);
                // The password is not trimmed, unlike the e-mail and OTP, so leading or trailing
                // spaces are sent as part of it.
                api.resetPassword(email, otp, activity.bind.password.getText().toString())
                        .enqueue(new RequestCallback(new PasswordUpdateResult(activity)));
                break;
        }
    }
}
