/*
 * Counts down the wait before another OTP resend and updates the resend button's label every
 * second. When time is up, it restores the label, enables and undims the button, and sets
 * resentStatus.
 */
package com.app.bucktask.ui.account;

import android.os.CountDownTimer;

import com.app.bucktask.R;

class ResendTimer extends CountDownTimer {
    final ForgetPasswordActivity forgetPasswordActivity;
    public ResendTimer(ForgetPasswordActivity forgetPasswordActivity) {
        // 60000 ms in total with a tick every 1000 ms, so one minute.
        super(60000, 1000);
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates: for example, 59400 ms left shows 59.
        forgetPasswordActivity.bind.resend.setText(forgetPasswordActivity.getString(R.string.resend_otp_in)+" "+millisUntilFinished/1000);
    }

    @Override
    public final void onFinish() {
        forgetPasswordActivity.bind.resend.setText(forgetPasswordActivity.getString(R.string.resend));
        forgetPasswordActivity.bind.resend.setEnabled(true);
        forgetPasswordActivity.bind.resend.setAlpha(1f);
        forgetPasswordActivity.resentStatus =true;
    }
}
