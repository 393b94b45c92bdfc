/*
 * Handles the server reply to a promo-code request for PromoCodeActivity, branching on the flag
 * string: "201" credits the user and shows a success dialog, "402" opens a RedeemTaskFragment
 * sheet built from the reply, and any other flag shows an error dialog and toast. Success and
 * failure both first close the loading dialog the activity opened before sending.
 */
package com.app.bucktask.ui;

import android.os.Bundle;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.fragdialog.RedeemTaskFragment;
import com.app.bucktask.util.AudioPlayer;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

class PromoResponseListener implements onServerResponse {
    final PromoCodeActivity owner;

    public PromoResponseListener(PromoCodeActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(String flag, String message, JSONObject jsonObject) {
        LoadingDialog.dismiss(owner.activity);
        // An ad is shown for every answered request, before the flag is checked.
        App.getAdManager(owner.activity).showAd(owner.activity);

        try {

            if (flag.equals("201")) {
                Ui.toastSuccess(owner.activity, message);
                // Wallet and diamond values are read as strings; if a key is missing, getString
                // throws and the catch below skips the sound and dialog.
                App.getUserManager().updateWallet(jsonObject.getString("balance"));
                App.getUserManager().updateDiamond(jsonObject.getString("diamond"));
                AudioPlayer.playRewardSound();
                owner.showResultDialog(owner.getString(R.string.congratulation), message, false);
            } else if (flag.equals("402")) {

                // The sheet takes the server message as its title plus the tp and tc values from
                // the reply; its button callbacks are empty.
                Bundle bundle = new Bundle();
                bundle.putString("title", message);
                bundle.putString("tp", jsonObject.getString("tp"));
                bundle.putString("tc", jsonObject.getString("tc"));

                RedeemTaskFragment fragDialog = RedeemTaskFragment.newInstance(bundle, new BtnListener() {
                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onClose() {
                    }
                });

                fragDialog.show(owner.getSupportFragmentManager(), "MyBottomSheetDialog");

            } else {
                owner.showResultDialog(owner.getString(R.string.oops), message, true);
                Ui.toastError(owner.activity, message);
            }
        } catch (Exception e) {
            System.out.println(" " + e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<DefResponse> call, Throwable t, String code) {
        // Only the code is printed and the loading dialog closed; nothing else is shown.
        System.out.println("   " + code);
        LoadingDialog.dismiss(owner.activity);
    }
}
