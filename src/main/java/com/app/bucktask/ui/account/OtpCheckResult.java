/*
 * Handles the server reply to OTP verification. The loading dialog closes on every reply. Code
 * "201" replaces the OTP layout with the new-password layout and shows the reply text as a toast;
 * any other code shows it in an error dialog.
 */
package com.app.bucktask.ui.account;

import android.view.View;

import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

class OtpCheckResult implements onServerResponse {
    final ForgetPasswordActivity forgetPasswordActivity;
    public OtpCheckResult(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public final void onFailure(Call<DefResponse> call, Throwable t, String message) {
        LoadingDialog.dismiss(forgetPasswordActivity.activity);
    }

    @Override
    public final void onSuccess(String code, String desc, JSONObject result) {
        LoadingDialog.dismiss(forgetPasswordActivity.activity);
        // A reply lacking code or desc only closes the loading dialog, and the OTP stage stays
        // open for another try.
        if(code != null && desc != null)
        {
            if(code.equals("201")) {
                forgetPasswordActivity.bind.layoutOtp.setVisibility(View.GONE);
                forgetPasswordActivity.bind.layoutPassword.setVisibility(View.VISIBLE);

                Ui.showToast(forgetPasswordActivity.activity, desc);
            }
            else
                forgetPasswordActivity.showResultDialog("error", desc);

        }
    }
}
