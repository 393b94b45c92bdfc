// Stand-in for the maker's library (com.techappinnovation.lib): the remote-config reply.
package com.techappinnovation.lib.listener;

import com.techappinnovation.lib.req.call.configResponse;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;

public interface onConfigResponse {
    void onSuccess(String status, String message, JSONObject data, List<configResponse.Ad> adList, JSONObject userData);

    void onFailure(Call<configResponse> call, Throwable t, String errorMessage);
}
