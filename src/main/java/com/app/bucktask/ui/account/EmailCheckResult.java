/*
 * Reacts to the server's reply to the email check on ForgetPasswordActivity. The loading dialog
 * closes on every reply. Code "201" disables the resend button, starts a ResendTimer, swaps the
 * email layout for the OTP layout and shows the reply text as a success dialog; any other code
 * shows it as an error.
 */
package com.app.bucktask.ui.account;

import android.view.View;

import com.app.bucktask.util.LoadingDialog;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

class EmailCheckResult implements onServerResponse {
    final ForgetPasswordActivity forgetPasswordActivity;
    public EmailCheckResult(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public final void onFailure(Call<DefResponse> call, Throwable t, String message) {
        LoadingDialog.dismiss(forgetPasswordActivity.activity);
    }

    @Override
    public final void onSuccess(String code, String desc, JSONObject result) {
        LoadingDialog.dismiss(forgetPasswordActivity.activity);
        // A reply missing either code or desc only closes the loading dialog, and no message
        // appears.
        if(code != null && desc != null)
        {
            if(code.equals("201")) {
                // Resend stays disabled and dimmed until the timer's onFinish enables it again.
                forgetPasswordActivity.bind.resend.setEnabled(false);
                forgetPasswordActivity.bind.resend.setAlpha(0.7f);

                new ResendTimer(forgetPasswordActivity).start();

                forgetPasswordActivity.bind.layoutEmail.setVisibility(View.GONE);
                forgetPasswordActivity.bind.layoutOtp.setVisibility(View.VISIBLE);
                forgetPasswordActivity.showResultDialog("success",desc);
            }
            else
                forgetPasswordActivity.showResultDialog("error", desc);

        }
    }
}
