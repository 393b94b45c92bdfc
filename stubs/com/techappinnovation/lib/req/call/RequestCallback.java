// Stand-in for the maker's library (com.techappinnovation.lib): adapts a DefResponse call to onServerResponse.
package com.techappinnovation.lib.req.call;

import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.util.Utility;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RequestCallback implements Callback<DefResponse> {
    final onServerResponse listener;

    public RequestCallback(onServerResponse listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
        DefResponse body = response.body();
        if (!response.isSuccessful() || body == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body.raw);
        } catch (Exception e) {
            json = new JSONObject();
        }
        listener.onSuccess(body.getStatus(), body.getMessage(), json);
    }

    @Override
    public void onFailure(Call<DefResponse> call, Throwable t) {
        listener.onFailure(call, t, Utility.apiResponseError(t));
    }
}
