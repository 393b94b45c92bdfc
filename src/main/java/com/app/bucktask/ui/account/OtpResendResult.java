/*
 * Handles the server reply to a request to resend the OTP. It closes the loading indicator through
 * DialogUtils on every reply. On code "201" it disables and dims the resend button and shows the
 * reply text as a success dialog; other codes show it as an error.
 */
package com.app.bucktask.ui.account;

import com.app.bucktask.util.DialogUtils;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

class OtpResendResult implements onServerResponse {
    final ForgetPasswordActivity forgetPasswordActivity;
    public OtpResendResult(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public final void onFailure(Call<DefResponse> call, Throwable t, String message) {
        DialogUtils.dismissLoading();
    }

    @Override
    public final void onSuccess(String code, String desc, JSONObject result) {
        DialogUtils.dismissLoading();
        if(code != null && desc != null)
        {
            if(code.equals("201")) {
                // Blocks further resend taps while the screen stays on the OTP stage.
                forgetPasswordActivity.bind.resend.setEnabled(false);
                forgetPasswordActivity.bind.resend.setAlpha(0.7f);

                forgetPasswordActivity.showResultDialog("success",desc);

            }
            else
                forgetPasswordActivity.showResultDialog("error", desc);

        }
    }
}
