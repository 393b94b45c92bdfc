/*
 * Lets the user edit an existing web promotion. onCreate fills the title, subtitle and link fields
 * from the launching Intent's extras and wires the create and back buttons. submitAd validates,
 * shows a loading dialog and sends the update through Retrofit, and its callbacks report through
 * showAlert, which on success returns to ChoosePromoActivity and finishes. onCreate must run first
 * because the other methods read the binding and activity field it sets.
 */
package com.app.bucktask.ui.promo.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.media3.datasource.cache.MultiCallback;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityEditPromoWebBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.ui.promo.ChoosePromoActivity;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.GetNet;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.Request;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPromoWebActivity extends AppCompatActivity {
    ActivityEditPromoWebBinding bind;
    Activity activity;
    /**
     * Both are read from the launching Intent in onCreate; title only seeds the title field.
     */
    private String title, adId;

    /**
     * The checks run in order, so only the first missing field is reported, and no request is sent
     * until title and description are both present; the link is passed on trimmed.
     */
    public static void submitAd(EditPromoWebActivity activity) {
        // An empty title or an empty subtitle (the ad's description) is reported as such.
        if (MultiCallback.isEmpty(activity.bind.postTitle)) {
            Ui.showMessage(activity.activity, activity.getString(R.string.enter_ad_title));
        } else if (MultiCallback.isEmpty(activity.bind.subtitle)) {
            Ui.showMessage(activity.activity, activity.getString(R.string.enter_ad_description));
        } else {
            LoadingDialog.show(activity.activity, activity.getString(R.string.processing_ad));
            // The JSON carries the type "web" and the trimmed field text; adId was read from the
            // same "id" extra, so both identifier arguments hold that value.
            String json = GetNet.getAdObject(App.getInstance().getSharedPref(), "web",
                    MultiCallback.trimmedText(activity.bind.postTitle),
                    MultiCallback.trimmedText(activity.bind.etlink),
                    MultiCallback.trimmedText(activity.bind.subtitle),
                    activity.adId,
                    activity.getIntent().getStringExtra("id"));
            // The call is enqueued rather than executed, so submitAd returns at once and the
            // loading dialog stays up until one of the two callbacks dismisses it.
            Api.bridge().create(Request.class)
                    .updateAd(json, "a")
                    .enqueue(new Callback<DefResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<DefResponse> call, @NonNull Response<DefResponse> response) {
                            try {
                                LoadingDialog.dismiss(activity.activity);
                                // An unsuccessful response or an empty body shows the error
                                // message.
                                if (response.isSuccessful() && response.body() != null) {
                                    // Only status "201" counts as success and leads to navigation;
                                    // "202" and every other status show the server's message as a
                                    // non-success alert. A null status throws here and is caught
                                    // below.
                                    if (response.body().getStatus().equals("201")) {
                                        activity.showAlert(response.body().getMessage(), true);
                                    } else if (response.body().getStatus().equals("202")) {
                                        activity.showAlert(response.body().getMessage(), false);
                                    } else {
                                        activity.showAlert(response.body().getMessage(), false);
                                    }
                                } else {
                                    activity.showAlert(activity.getString(R.string.error_occurred), false);
                                }
                            } catch (Exception e) {
                                activity.showAlert(activity.getString(R.string.error_occurred), false);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<DefResponse> call, @NonNull Throwable e) {
                            LoadingDialog.dismiss(activity.activity);
                            activity.showAlert(Utility.apiResponseError(e), false);
                        }
                    });
        }
    }

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        bind = ActivityEditPromoWebBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        activity = this;
        adId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        bind.postTitle.setText(title);
        bind.subtitle.setText(getIntent().getStringExtra("subtitle"));
        bind.etlink.setText(getIntent().getStringExtra("url"));
        bind.create.setOnClickListener(new WebClickListener(this, 0));
        bind.toolbar.back.setOnClickListener(new WebClickListener(this, 1));
    }

    /**
     * The message travels under "title", plus type "success" only on success; the button and close
     * actions share identical code, so on failure either one merely leaves the form open.
     */
    public final void showAlert(String msg, boolean success) {
        Bundle b = MultiCallback.bundleOf("title", msg);
        if (success) b.putString("type", "success");
        DialogFragment alert = AlertFragment.newInstance(b, new BtnListener() {
            @Override
            public void onClick() {
                if (success) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    // CLEAR_TOP removes activities above an existing ChoosePromoActivity in the
                    // task, and finish then closes this screen as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Ui.applyTransition(activity);
                    finish();
                }
            }

            @Override
            public void onClose() {
                if (success) {
                    Intent intent = new Intent(activity, ChoosePromoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Ui.applyTransition(activity);
                    finish();
                }
            }
        });
        // Non-cancelable, so back presses and outside taps do not dismiss it.
        alert.setCancelable(false);
        alert.show(getSupportFragmentManager(), "my_dialog");

    }

}
