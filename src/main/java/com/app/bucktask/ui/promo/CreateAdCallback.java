/*
 * Handles the server reply to the ad-creation request sent by the activity's create button. A
 * status of 201 means the ad was made: the app-wide diamond and wallet balances and the on-screen
 * diamond count are updated from the reply, and a success alert is shown whose buttons leave for
 * the promo chooser. Any other status, an HTTP error, an empty body or a thrown exception shows a
 * plain alert and keeps the user on the form.
 */
package com.app.bucktask.ui.promo;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.util.LoadingDialog;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAdCallback  implements Callback<DefResponse> {
    private final CreatePromoInstaActivity owner;

    public CreateAdCallback(CreatePromoInstaActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
        try {
            LoadingDialog.dismiss(owner.activity);
            // An HTTP error or an empty body shows the error message.
            if (response.isSuccessful() && response.body() != null) {
                // Status is compared as a string, so a missing status throws and ends in the catch
                // below with the generic error text.
                if (response.body().getStatus().equals("201")) {
                    App.getInstance().updateDiamond(response.body().getDiamond());
                    App.getInstance().updateWallet(response.body().getBalance());
                    owner.bind.coins.setText(response.body().getDiamond());
                    owner.showAlert(response.body().getMessage(), true);
                } else if (response.body().getStatus().equals("202")) {
                    owner.showAlert(response.body().getMessage(), false);
                } else {
                    owner.showAlert(response.body().getMessage(), false);
                }
            } else {
                owner.showAlert(owner.getString(R.string.error_occurred), false);
            }
        } catch (Exception e) {
            owner.showAlert(owner.getString(R.string.error_occurred), false);
        }
    }

    @Override
    public void onFailure(Call<DefResponse> call, Throwable t) {
        LoadingDialog.dismiss(owner.activity);
        System.out.println("create_ad___ onFailure  " + t.getLocalizedMessage());
        // The alert text is built by Utility.apiResponseError from the thrown error.
        owner.showAlert(Utility.apiResponseError(t), false);
    }
}
