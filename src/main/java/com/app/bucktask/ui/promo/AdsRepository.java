/*
 * Sends the user token to the ads overview endpoint and writes the grouped result to the caller's
 * LiveData with setValue on the main thread. Each reply or failure sets a value, so observers
 * always get a map: the server's map when the reply succeeds with data, an empty map otherwise.
 */
package com.app.bucktask.ui.promo;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.app.bucktask.model.AdItem;
import com.app.bucktask.model.OverviewResponse;
import com.app.bucktask.services.Request;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user's promotions from the server, grouped by kind. A failed load posts an empty map.
 */
public class AdsRepository {

    public void loadOverview(FragmentActivity activity, MutableLiveData<Map<String, List<AdItem>>> overview) {
        Api.bridge().create(Request.class).getAdsOverview(User.tok(activity)).enqueue(new Callback<OverviewResponse>() {
            @Override
            public void onResponse(@NonNull Call<OverviewResponse> call, @NonNull Response<OverviewResponse> response) {
                OverviewResponse body = response.body();
                // An HTTP error, success false or missing data all collapse to an empty map
                // without a toast; only a transport failure also shows one.
                overview.setValue(body != null && body.success && body.data != null ? body.data : new HashMap<>());
            }

            @Override
            public void onFailure(@NonNull Call<OverviewResponse> call, @NonNull Throwable t) {
                Toast.makeText(activity, Utility.apiResponseError(t), Toast.LENGTH_SHORT).show();
                overview.setValue(new HashMap<>());
            }
        });
    }
}
