/*
 * Shows the membership screen. The local premium flag sets the status text at once, then one
 * request fetches the server's description into the info view. Because the status does not wait
 * for the network, it is shown even while the description loads or if the request fails.
 */
package com.app.bucktask.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityMembershipBinding;
import com.app.bucktask.services.Request;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.DefResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What membership is (the server's text) and whether this user has it. Nothing is sold here.
 */
public class MembershipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMembershipBinding bind = ActivityMembershipBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        bind.tool.title.setText(R.string.membership_title);
        bind.tool.back.setOnClickListener(v -> finish());
        bind.status.setText(App.getInstance().isPremiumUser() ? R.string.membership_active : R.string.membership_inactive);
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // callback may set text on bind directly.
        Api.bridge().create(Request.class).getMembership(User.tok(this)).enqueue(new Callback<DefResponse>() {
            @Override
            public void onResponse(@NonNull Call<DefResponse> call, @NonNull Response<DefResponse> response) {
                // Non-2xx answers and empty bodies leave info with whatever text the layout
                // already gave it.
                if (response.isSuccessful() && response.body() != null) bind.info.setText(response.body().getMessage());
            }

            // A failure changes nothing: the status line is already set and only the description
            // stays unfilled.
            @Override
            public void onFailure(@NonNull Call<DefResponse> call, @NonNull Throwable t) {
            }
        });
    }
}
