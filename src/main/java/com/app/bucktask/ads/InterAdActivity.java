/*
 * Shows a full-screen interstitial built from the static AdsConfigHolder.adsConfig: title,
 * description, CTA text, and a logo and media image loaded with Glide. The close button stays
 * disabled until a countdown of the configured view duration finishes. That countdown starts 1.5 s
 * after the media image loads, or at once if loading fails. Close logs action "0" unless an action
 * was already logged, notifies one manager chosen by the intent extras, and finishes. The CTA logs
 * "1" and opens a prepared URL. Back presses are ignored, and onDestroy drops pending posts and
 * the timer.
 */
package com.app.bucktask.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.bucktask.App;
import com.app.bucktask.databinding.ActivityInterAdBinding;
import com.app.bucktask.util.Fun;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.techappinnovation.lib.AdsConfigHolder;
import com.techappinnovation.lib.auth.Network;
import com.techappinnovation.lib.req.ApiConstants;

public class InterAdActivity extends AppCompatActivity {

    Activity activity;
    private String adId;
    private int timer;
    private CountDownTimer countDownTimer;
    private Handler handler;
    /**
     * Set by both close and CTA, so close logs "0" only when no action has been logged yet.
     */
    boolean actionLogged = false;
    ActivityInterAdBinding bind;


    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        return applyInsetsPadding(view, insetsCompat);
    }

    /**
     * Pads the view by the system-bar insets and returns them unchanged, so content drawn
     * edge-to-edge is not covered by the status or navigation bars.
     */
    private static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat insetsCompat) {
        Insets insets = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return insetsCompat;
    }

    private void handleClose(View view) {
        if (!actionLogged) {
            Fun.logAdAction(activity, AdsConfigHolder.adsConfig.getId(), "0", "INT");
            actionLogged = true;
        }

        // "callback" wins: if both extras are present, only AdsManager is notified; with neither,
        // no manager is notified.
        if (getIntent().getStringExtra("callback") != null) {

            AdsManager.notifyRewardForCurrentInstance();
        } else {
            if (getIntent().getStringExtra("callback_g") != null){
                GlobalAdsManager.notifyRewardForCurrentInstance();
            }
        }

        finish();
    }

    /**
     * No guard here, so each CTA tap logs "1" and opens the URL again; the activity stays open
     * behind it.
     */
    private void handleCta(View view) {
        Fun.logAdAction(activity, AdsConfigHolder.adsConfig.getId(), "1", "INT");
        actionLogged = true;
        String url = Network.prepareUrl(activity, App.user(), AdsConfigHolder.adsConfig.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public static void onCloseClicked(InterAdActivity activity, View clickedView) {
        activity.handleClose(clickedView);
    }

    public static void onCtaClicked(InterAdActivity activity, View clickedView) {
        activity.handleCta(clickedView);
    }

    /**
     * Static access point that lets StartTimerRunnable reach the private startTimer.
     */
    public static void startCountdownTimer(InterAdActivity activity) {
        activity.startTimer();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        bind = ActivityInterAdBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        activity = this;
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new androidx.media3.datasource.cache.MultiCallback(17));

        // Disable the ad close button initially to prevent premature dismissal
        bind.adClose.setEnabled(false);
        // Checked after close is disabled; without it every adsConfig getter below would throw a
        // NullPointerException.
        if (AdsConfigHolder.adsConfig == null) {
            finish();
            return;
        }

        bind.adTitle.setText(AdsConfigHolder.adsConfig.getTitle());
        bind.adInfo.setText(AdsConfigHolder.adsConfig.getCtaDesc());
        bind.btnCta.setText(AdsConfigHolder.adsConfig.getCtaText());

        adId = AdsConfigHolder.adsConfig.getId();
        // Seconds; startTimer converts this to milliseconds.
        timer = AdsConfigHolder.adsConfig.getViewDuration();

        // The image URL is the ads_image prefix joined directly to the configured file name.
        Glide.with(activity).load(ApiConstants.ads_image + AdsConfigHolder.adsConfig.getLogo()).into(bind.adLogo);
        Glide.with(activity).load(ApiConstants.ads_image + AdsConfigHolder.adsConfig.getMedia()).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Without the media the countdown still starts, so close becomes enabled.
                startTimer();
                // Returning false lets Glide go on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                bind.pb.setVisibility(View.GONE);
                // Kept in a field so onDestroy can remove the delayed start if the activity closes
                // within the 1500 ms.
                handler = new Handler();
                handler.postDelayed(new StartTimerRunnable(InterAdActivity.this), 1500);
                return false;
            }
        }).into(bind.adMedia);

        bind.adClose.setOnClickListener(new ActionClickListener(this, 0));
        bind.btnCta.setOnClickListener(new ActionClickListener(this, 1));
    }

    private void startTimer() {
        // With timer 5 the countdown runs 5000 ms and ticks each second; onTick truncates, so 3400
        // ms left shows "Close in 3". A timer of 0 finishes almost at once.
        countDownTimer = new CountDownTimer(timer * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bind.tvTimer.setText("Close in " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Enable close button after the timer ends
                bind.adClose.setEnabled(true);
                bind.tvTimer.setVisibility(View.GONE);
                bind.imgClose.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing posts stops StartTimerRunnable from starting a timer after destroy, and
        // cancelling stops onTick and onFinish from touching the views of a destroyed activity.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) countDownTimer.cancel();
    }

}
