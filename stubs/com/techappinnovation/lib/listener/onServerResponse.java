// Stand-in for the maker's library (com.techappinnovation.lib): a server reply (status, message, the JSON).
package com.techappinnovation.lib.listener;

import com.techappinnovation.lib.req.call.DefResponse;

import org.json.JSONObject;

import retrofit2.Call;

public interface onServerResponse {
    void onSuccess(String code, String message, JSONObject data);

    void onFailure(Call<DefResponse> call, Throwable t, String message);
}
