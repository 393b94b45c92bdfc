/*
 * Loads one server-kept page by the slug extra and renders it as text under the title extra in the
 * toolbar. Both callbacks hide the progress view first. The body then decides what shows: the
 * server error string when there is no body, the HTML content when status is "201", and the
 * server's message otherwise.
 */
package com.app.bucktask.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.databinding.ActivityPageBinding;
import com.app.bucktask.services.Request;
import com.app.bucktask.util.Ui;
import com.google.gson.JsonObject;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A static page (about, policies, terms) that the server keeps under its slug; extras "title" and
 * "slug".
 */
public class PageActivity extends AppCompatActivity {

    ActivityPageBinding bind;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityPageBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        bind.tool.title.setText(getIntent().getStringExtra("title"));
        bind.tool.back.setOnClickListener(v -> finish());

        Api.bridge().create(Request.class).getPage(getIntent().getStringExtra("slug")).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                bind.progress.setVisibility(View.GONE);
                JsonObject body = response.body();
                if (body == null) {
                    bind.content.setText(getString(com.app.bucktask.R.string.server_error));
                } else if ("201".equals(body.get("status").getAsString())) {
                    // The two-argument Html.fromHtml exists from API 24. COMPACT mode separates
                    // block elements with single line breaks.
                    bind.content.setText(Html.fromHtml(body.get("content").getAsString(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    // Any status other than "201" shows the message field as plain text, so such
                    // answers must include message.
                    bind.content.setText(body.get("message").getAsString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                bind.progress.setVisibility(View.GONE);
                // The failure text fills the content view, so the screen shows an explanation
                // instead of staying blank once progress is hidden.
                bind.content.setText(Utility.apiResponseError(t));
            }
        });
    }
}
