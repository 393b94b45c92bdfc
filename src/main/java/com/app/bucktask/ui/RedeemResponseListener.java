/*
 * Handles the reply to a redeem request for RedeemActivity, branching on the flag: "201" closes
 * the claim sheet, credits wallet and diamonds, shows the success dialog and drops one-time items
 * from the list; "402" opens a RedeemTaskFragment sheet built from the reply; any other flag shows
 * an error dialog and toast. Every path first closes the loading dialog.
 */
package com.app.bucktask.ui;

import android.os.Bundle;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.fragdialog.RedeemTaskFragment;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

class RedeemResponseListener implements onServerResponse {
    final RedeemActivity owner;

    public RedeemResponseListener(RedeemActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(String flag, String message, JSONObject jsonObject) {
        LoadingDialog.dismiss(owner.activity);
        try {
            if (flag.equals("201")) {
                // The sheet is dismissed only here; on 402 or other flags it stays open under the
                // new dialog.
                owner.bottomSheetDialog.dismiss();
                Ui.toastSuccess(owner.activity, message);
                App.getUserManager().updateWallet(jsonObject.getString("balance"));
                App.getUserManager().updateDiamond(jsonObject.getString("diamond"));
                owner.showResultDialog(owner.getString(R.string.congratulation), message, false);

                // posi is read now, after the reply, and removal is by index: with posi 2 in a
                // five-item list the third item goes and four remain. The success dialog is
                // already showing by then.
                if (owner.itemList.get(owner.posi).getIsOnetime() == 1) {
                    owner.itemList.remove(owner.posi);
                    owner.adapter.notifyDataSetChanged();

                }

            } else if (flag.equals("402")) {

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
        System.out.println("   " + code);
        // Only the loading dialog is closed; the claim sheet stays open.
        LoadingDialog.dismiss(owner.activity);
    }
}
