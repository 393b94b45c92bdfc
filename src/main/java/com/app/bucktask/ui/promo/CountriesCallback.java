/*
 * Handles the reply to the Instagram promo-country request sent from
 * CreatePromoInstaActivity.init. A successful reply with at least one country replaces the
 * activity's country list, stores the per-minute watch-time charge, writes that charge into the
 * watch-time note and enables the add-country button. Any other reply, or a network failure,
 * closes the activity, so the form is never left open with no countries to pick.
 */
package com.app.bucktask.ui.promo;

import android.widget.Toast;

import com.app.bucktask.R;
import com.app.bucktask.util.LoadingDialog;
import com.techappinnovation.lib.req.call.AdvCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CountriesCallback implements Callback<AdvCallback> {
    private final CreatePromoInstaActivity owner;

    public CountriesCallback(CreatePromoInstaActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<AdvCallback> call, Response<AdvCallback> response) {
        LoadingDialog.dismiss(owner.activity.getApplicationContext());
        // An empty country list takes the closing branch, the same as an HTTP error or a missing
        // body.
        if (response.isSuccessful() && response.body() != null && response.body().getCountries().size()>0) {
            owner.getAllCountries().clear();
            owner.getAllCountries().addAll(response.body().getCountries());
            owner.setPerMinuteCoin(response.body().getCoin());
            // The {charge} placeholder in the note is replaced with the per-minute charge, e.g. a
            // charge of 5 puts 5 where {charge} stood.
            owner.bind.tvWatchTimeNote.setText(owner.getString(R.string.yt_watchtime_note).replace("{charge}",""+owner.getPerMinuteCoin()));
            owner.bind.btnAddCountry.setEnabled(true);
        }
        else{
            Toast.makeText(owner.activity, "No Country Available", Toast.LENGTH_SHORT).show();
            LoadingDialog.dismiss(owner.activity.getApplicationContext());
            owner.finish();
        }
    }

    @Override
    public void onFailure(Call<AdvCallback> call, Throwable t) {
        LoadingDialog.dismiss(owner.activity.getApplicationContext());
        owner.finish();
    }
}
