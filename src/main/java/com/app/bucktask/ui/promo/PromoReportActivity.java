/*
 * Fetches one promotion's report with the "id" extra and the user's token, then fills a summary
 * line and a per-country list. The toolbar shows the "title" extra, and back goes through
 * PromoClickListener kind 2.
 */
package com.app.bucktask.ui.promo;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityPromoReportBinding;
import com.app.bucktask.model.AdReportCallback;
import com.app.bucktask.services.Request;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One promotion's report from the server (extra "id"): views today and yesterday, clicks, and the
 * views delivered in each country against its cap.
 */
public class PromoReportActivity extends AppCompatActivity {
    ActivityPromoReportBinding bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityPromoReportBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        bind.toolbar.title.setText(getIntent().getStringExtra("title"));
        bind.toolbar.back.setOnClickListener(new PromoClickListener(this, 2));
        // The request runs on every creation, including after rotation, as nothing is kept between
        // instances.
        Api.bridge().create(Request.class).getAdReport(getIntent().getStringExtra("id"), User.tok(this)).enqueue(new Callback<AdReportCallback>() {
            @Override
            public void onResponse(@NonNull Call<AdReportCallback> call, @NonNull Response<AdReportCallback> response) {
                AdReportCallback report = response.body();
                // A missing body leaves the views empty with no message, unlike a network failure,
                // which shows a toast.
                if (report == null) return;
                bind.summary.setText(getString(R.string.report_summary, report.getTodayCount(), report.getYesterdayCount(), report.getAdClick()));
                StringBuilder countries = new StringBuilder();
                // Null data leaves the country list blank while the summary still shows.
                if (report.getData() != null) {
                    for (AdReportCallback.DataItem item : report.getData()) {
                        // One report_country line per country, each ending in a newline; e.g.
                        // three countries give three lines.
                        countries.append(getString(R.string.report_country, item.getCountryName(), item.getDeliveredCount(), item.getImpressionCap())).append('\n');
                    }
                }
                // trim drops the newline after the last line.
                bind.countries.setText(countries.toString().trim());
            }

            @Override
            public void onFailure(@NonNull Call<AdReportCallback> call, @NonNull Throwable t) {
                Toast.makeText(PromoReportActivity.this, Utility.apiResponseError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
