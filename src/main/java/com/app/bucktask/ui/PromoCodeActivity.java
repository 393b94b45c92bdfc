/*
 * Shows a promo-code entry screen: onCreate inflates and pads the layout, shows a banner and sets
 * the title, then the submit button either rejects an empty field with a dialog or opens a loading
 * dialog and sends the code with the user token. The reply goes to a PromoResponseListener holding
 * this activity, which closes the loading dialog and calls back into showResultDialog.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.ads.BannerAdManager;
import com.app.bucktask.databinding.ActivityPromoCodeBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.services.Request;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.RequestCallback;
import com.techappinnovation.lib.widgets.AppCompactActivity;

import java.util.Objects;

public class PromoCodeActivity extends AppCompactActivity {
    ActivityPromoCodeBinding bind;
    /**
     * Set to this in onCreate; PromoResponseListener reaches dialogs, toasts and ads through it,
     * so it is null until onCreate runs.
     */
    Activity activity;

    /**
     * Errors get the oops icon and an OK button, success the success icon and a Close button; both
     * button callbacks are empty, so the dialog only informs.
     */
    void showResultDialog(String title, String message, boolean isError) {
        DialogUtils.showDialog(this, title, message, isError ? R.drawable.ic_oops_emoji : R.drawable.ic_success, 1,
                getString(isError ? R.string.ok : R.string.close),
                getString(R.string.close), new BtnListener() {
                    @Override
                    public void onClick() {

                    }

                    @Override
                    public void onClose() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The default back action is handed to the ad manager as a continuation, so the screen
        // closes only when the manager runs superOnBackPressed.
        App.getAdManager(activity).showBackAd(activity, this::superOnBackPressed);
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        bind = ActivityPromoCodeBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        // With edge-to-edge enabled the content draws behind the system bars; padding the root by
        // their insets keeps the views clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        activity = this;
        BannerAdManager.showBanner(this, bind.ad.banner, bind.ad.lytImage, bind.ad.imageBanner);

        // The two-character sequence backslash-n in the title becomes a space, so an extra of
        // "Enter\nCode" written with a literal backslash shows as "Enter Code"; the default string
        // is cleaned the same way.
        if (getIntent().getStringExtra("title") != null)
            bind.title.setText(Objects.requireNonNull(getIntent().getStringExtra("title")).replace("\\n", " "));
        else
            bind.title.setText(getString(R.string.task_promo_code).replace("\\n", " "));

        bind.submit.setOnClickListener(v -> {
            String promoCodeText = bind.editText.getText().toString();

            // Only a zero-length field is rejected; text of spaces alone passes and is sent.
            if (!TextUtils.isEmpty(promoCodeText)) {
                LoadingDialog.show(this);
                Api.bridge().create(Request.class).redeemPromoCode(promoCodeText, User.tok(this)).enqueue(new RequestCallback(new PromoResponseListener(this)));
            } else {
                showResultDialog(getString(R.string.hold_on), getString(R.string.promo_code_field_must_not_be_empty_please_provide_a_promo_code),
                        true);
            }
        });

        bind.back.setOnClickListener(v -> onBackPressed());
    }
}
