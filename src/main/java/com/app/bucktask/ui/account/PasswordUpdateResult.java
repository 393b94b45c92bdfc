/*
 * Handles the server reply to the new-password request. Code "201" sets passSuccess before showing
 * the success dialog, so closing that dialog opens LoginActivity and finishes the reset screen.
 * Other codes show an error dialog and keep the user on the password stage.
 */
package com.app.bucktask.ui.account;

import com.app.bucktask.util.LoadingDialog;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

class PasswordUpdateResult implements onServerResponse {
    final ForgetPasswordActivity forgetPasswordActivity;
    public PasswordUpdateResult(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
    }

    @Override
    public final void onFailure(Call<DefResponse> call, Throwable t, String message) {
        LoadingDialog.dismiss(forgetPasswordActivity.activity);
    }

    @Override
    public final void onSuccess(String code, String desc, JSONObject result) {
        LoadingDialog.dismiss(forgetPasswordActivity.activity);
        if(code != null && desc != null)
        {
            if(code.equals("201")) {
                // Must be set before showResultDialog, because the dialog's button reads
                // passSuccess when it is tapped.
                forgetPasswordActivity.passSuccess = true;
                forgetPasswordActivity.showResultDialog("success",desc);
            }
            else
                forgetPasswordActivity.showResultDialog("error", desc);

        }
    }
}
