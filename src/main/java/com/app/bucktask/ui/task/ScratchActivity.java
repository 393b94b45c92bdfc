/*
 * Runs the scratch-card task screen. On start it requests the task limits, ad settings and reward
 * range, which TaskLimitCallback stores. Each reveal picks a random reward and either credits it
 * at once or, after adInterval direct credits, shows the watch-ad dialog handled by
 * RewardAdListener. CreditResponseListener then starts a NextScratchTimer wait or locks play, and
 * the direct-credit count persists under "scratch".
 */
package com.app.bucktask.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.ads.AdsManager;
import com.app.bucktask.ads.BannerAdManager;
import com.app.bucktask.databinding.ActivityScratchBinding;
import com.app.bucktask.services.Request;
import com.app.bucktask.ui.InsetsListener;
import com.app.bucktask.ui.fragdialog.UpgradeAccountDialogFragment;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;

import java.util.Objects;
import java.util.Random;

public class ScratchActivity extends AppCompatActivity {

    ActivityScratchBinding bind;
    String points;
    /**
     * isTimerRunning is true from startCountdown until NextScratchTimer.onFinish. Back navigation
     * is refused while it or isPlaying is set.
     */
    boolean isPlaying, isComplete, isTimerRunning;
    Random random = new Random();
    CountDownTimer countDownTimer;
    private AdsManager adsManager;
    Activity activity;
    /**
     * interval is the wait between cards in seconds. currentAdCount counts direct credits since
     * the last ad-gated reveal.
     */
    public int interval, currentAdCount;
    private final String TAG = "Scratch Activity";
    boolean resetInterval = false;
    /**
     * Stays -1 until TaskLimitCallback fills it. A value of -1 or 1 sends every reveal to the ad
     * dialog.
     */
    public int adInterval = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        bind = ActivityScratchBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new InsetsListener(21));

        activity = ScratchActivity.this;
        BannerAdManager.loadBanner(this, bind.ad.banner, bind.ad.lytImage, bind.ad.imageBanner);

        if (getIntent().getStringExtra("title") != null)
            bind.title.setText(Objects.requireNonNull(getIntent().getStringExtra("title")).replace("\\n", " "));
        else
            bind.title.setText(getString(R.string.task_scratch).replace("\\n", " "));

        // Restores the count saved in onDestroy, so the ad cadence carries over between visits.
        currentAdCount = App.getPrefs().getInt("scratch");
        adsManager = new AdsManager(activity);
        adsManager.setListener(new AdCallback(this));
        LoadingDialog.show(activity, getString(R.string.loading_));
        // The loading dialog stays up until TaskLimitCallback answers.
        Api.bridge().create(Request.class).getTaskLimit(3, User.tok(activity)).enqueue(new TaskLimitCallback(this));
        bind.play.setOnClickListener(view -> startNewCard(this));
        bind.Scratchcard.setRevealListener(new ScratchView.IRevealListener() {
            @Override
            public void a() {
                // While isPlaying is set, a reveal is refused with a warning and no reward is
                // picked.
                if (isPlaying) {
                    bind.Scratchcard.h();
                    bind.Scratchcard.k();
                    Ui.showWarning(activity, getString(R.string.please_wait_for_time_end));
                    return;
                }
                bind.Scratchcard.h();
                // Example: with min 5 and max 10, nextInt(6) + 5 gives a value from 5 to 10
                // inclusive.
                int min = Const.MIN_AMOUNT;
                int max = Const.MAX_AMOUNT;
                // A maximum of 0 means a fixed reward of the minimum amount
                if (max == 0)
                    points = "" + min;
                else
                    points = String.valueOf(random.nextInt(max - min + 1) + min);
                bind.pointsShow.setVisibility(View.VISIBLE);
                bind.pointsShow.setText(String.valueOf(points));
                // Credit directly until the ad interval is reached, then ask for a rewarded ad
                if (adInterval != -1 && adInterval != 1 && currentAdCount < adInterval) {
                    // Example with adInterval 3: counts 0, 1 and 2 credit directly and rise to 3,
                    // so the fourth reveal goes to the ad dialog.
                    currentAdCount++;
                    creditPoints();
                } else {
                    resetInterval = true;
                    DialogUtils.showWatchAdDialog(ScratchActivity.this, new RewardAdListener(ScratchActivity.this));
                }
            }
        });
        bind.back.setOnClickListener(view -> {
            if (!isPlaying && !isTimerRunning) {
                App.getAdHelper(activity).showBackAd(activity, new AdCallback(this));
            } else Ui.showWarning(activity, getString(R.string.please_wait_for_time_end));
        });
    }

    /**
     * Example: an interval of 30 gives a 30,000 ms timer. The button stays disabled until that
     * timer finishes.
     */
    public static void startCountdown(ScratchActivity scratchActivity) {
        scratchActivity.bind.play.setVisibility(View.VISIBLE);
        scratchActivity.isTimerRunning = true;
        scratchActivity.disablePlayButton();
        scratchActivity.countDownTimer = new NextScratchTimer(scratchActivity, scratchActivity.interval * 1000L).start();
    }

    @Override
    public final void onBackPressed() {
        if (!isPlaying && !isTimerRunning) {
            App.getAdHelper(activity).showBackAd(activity, new AdCallback(this));
        } else Ui.showWarning(activity, getString(R.string.please_wait_for_time_end));
    }

    @Override
    public final void onDestroy() {
        App.getPrefs().setInt("scratch", currentAdCount);
        super.onDestroy();
    }

    /**
     * Sends the card's reward together with the total from tvTotal. CreditResponseListener
     * receives the reply and hides the progress dialog.
     */
    public final void creditPoints() {
        DialogUtils.showProgress(activity);
        GetAuth.creditApi(
                activity,
                "scratch",
                bind.tvTotal.getText().toString(),
                points,
                null,
                App.getPrefs().getSharedPref(),
                new CreditResponseListener(ScratchActivity.this));
    }

    public final void disablePlayButton() {
        bind.play.setEnabled(false);
        bind.play.setAlpha(0.7f);
    }

    /**
     * A new card starts only when j() on the current card returns true. Loading an ad here lets
     * one be ready for the next ad-gated reveal.
     */
    public static void startNewCard(ScratchActivity scratchActivity) {
        if (scratchActivity.bind.Scratchcard.j()) {
            scratchActivity.adsManager.loadAd();
            scratchActivity.bind.pointsShow.setVisibility(View.GONE);
            scratchActivity.bind.Scratchcard.k();
        } else
            Ui.showWarning(scratchActivity.activity, scratchActivity.getString(R.string.please_reveal_existing_card));
    }

    public static AdsManager getAdsManager(ScratchActivity scratchActivity) {
        return scratchActivity.adsManager;
    }

    // Runs the default back navigation of the activity.
    public static void performBack(ScratchActivity scratchActivity) {
        scratchActivity.superOnBackPressed();
    }

    /**
     * Lets the static performBack reach the superclass handling that onBackPressed overrides.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Back presses and outside touches do not dismiss the dialog. Both UpgradeListener callbacks
     * finish this screen.
     */
    public final void showUpgradeDialog() {
        DialogFragment dialog = UpgradeAccountDialogFragment.newInstance(new Bundle(), new UpgradeListener(this));
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "my_dialog");
    }
}
