/*
 * Handles the task-limit reply requested when ScratchActivity opens. A "201" status prepares ads,
 * stores the wait and ad intervals, shows the total and completed counts, and parses the reward
 * range into Const.MIN_AMOUNT and Const.MAX_AMOUNT. Any other status shows the message and then
 * offers an upgrade or finishes the screen. A network failure still starts the normal wait.
 */
package com.app.bucktask.ui.task;

import androidx.annotation.NonNull;

import com.app.bucktask.App;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.req.call.DefResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TaskLimitCallback implements Callback<DefResponse> {
    final ScratchActivity owner;

    public TaskLimitCallback(ScratchActivity scratchActivity) {
        this.owner = scratchActivity;
    }

    @Override
    public void onResponse(@NonNull Call<DefResponse> call, @NonNull Response<DefResponse> response) {
        // The loading dialog closes on any HTTP reply. An unsuccessful reply or an empty body
        // changes nothing else.
        LoadingDialog.dismiss(owner.activity);
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().getStatus().equals("201")) {
                ScratchActivity.getAdsManager(owner).prepareAd(response.body().getAds());
                owner.interval = response.body().getInterval();
                owner.adInterval = response.body().getAdInterval();
                owner.bind.tvTotal.setText(String.valueOf(response.body().getTotal()));
                owner.bind.tvComplete.setText(String.valueOf(response.body().getLimit()));
                String scratch_coin = response.body().getScratch_coin();
                // A range such as "5-20" is split at the first hyphen, giving a min of 5. Removing
                // "5-" then leaves "20" for max.
                if (scratch_coin.contains("-")) {
                    try {
                        Const.MIN_AMOUNT = Integer.parseInt(scratch_coin.substring(0, scratch_coin.indexOf("-")));
                        Const.MAX_AMOUNT = Integer.parseInt(scratch_coin.replace(Const.MIN_AMOUNT + "-", ""));
                    } catch (Exception e) {
                        // a malformed range keeps the previous amounts
                    }
                } else try {
                    // A single value such as "10" gives a min of 10 and a max of 0, which the
                    // reveal handler treats as a fixed reward.
                    Const.MIN_AMOUNT = Integer.parseInt(response.body().getScratch_coin());
                    Const.MAX_AMOUNT = 0;
                } catch (NumberFormatException e) {
                    // a malformed amount keeps the previous amounts
                }
            } else {
                Ui.showError(owner.activity, response.body().getMessage());
                if (!App.getPrefs().isPremiumUser()) owner.showUpgradeDialog();
                else owner.finish();
            }
        }
    }

    @Override
    public void onFailure(@NonNull Call<DefResponse> call, @NonNull Throwable t) {
        // With no reply, the wait uses whatever value interval already holds, which is 0 unless it
        // was set earlier.
        ScratchActivity.startCountdown(owner);
        LoadingDialog.dismiss(owner.activity);
    }
}
