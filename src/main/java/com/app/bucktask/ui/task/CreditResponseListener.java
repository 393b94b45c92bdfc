/*
 * Handles the server's reply to the credit request sent by ScratchActivity.creditPoints. A "201"
 * status updates the stored wallet and diamond values, shows the new completed count, and then
 * either starts the wait for the next card or locks play once the limit is reached. Any other
 * status locks play and offers an upgrade, or finishes the screen for premium users.
 */
package com.app.bucktask.ui.task;

import com.app.bucktask.App;
import com.app.bucktask.util.AudioPlayer;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

class CreditResponseListener implements onServerResponse {
    final ScratchActivity owner;

    public CreditResponseListener(ScratchActivity scratchActivity) {
        this.owner = scratchActivity;
    }

    @Override
    public void onSuccess(String status, String message, JSONObject jsonObject) {
        // The progress dialog shown by creditPoints is closed on every reply.
        DialogUtils.hideProgress();
        try {
            if (status.equals("201")) {
                Ui.showSuccess(owner.activity, message);
                App.getPrefs().updateWallet(jsonObject.getString("balance"));
                App.getPrefs().updateDiamond(jsonObject.getString("diamond"));
                AudioPlayer.play();
                owner.bind.tvComplete.setText(jsonObject.getString("limit"));
                // resetInterval is set only by an ad-gated reveal, so only that credit zeroes the
                // direct-credit count. The flag is cleared either way.
                if (owner.resetInterval) owner.currentAdCount = 0;
                owner.resetInterval = false;
                // Example: a limit of 4 out of a total of 5 starts the countdown, while 5 out of 5
                // disables play.
                if (jsonObject.getInt("limit") < jsonObject.getInt("total"))
                    ScratchActivity.startCountdown(owner);
                else {
                    owner.disablePlayButton();
                    if (!App.getPrefs().isPremiumUser()) owner.showUpgradeDialog();
                }
            } else {
                Ui.showError(owner.activity, message);
                owner.disablePlayButton();
                if (!App.getPrefs().isPremiumUser()) owner.showUpgradeDialog();
                else owner.finish();
            }
        } catch (Exception e) {
            // A missing key or a non-integer limit lands here. Any updates already made stay, and
            // the normal wait is started.
            ScratchActivity.startCountdown(owner);
        }
    }

    @Override
    public void onFailure(Call<DefResponse> call, Throwable t, String message) {
        DialogUtils.hideProgress();
    }
}
