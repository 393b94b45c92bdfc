/*
 * Runs a timed addition quiz task. On creation it asks the server for the task limits, and only a
 * "201" reply loads the first question. Each question places the sum of two random numbers on one
 * of four buttons, and checkAnswer handles each press. Three correct answers move step from NONE
 * to 3 and lead to a credit request, either directly or through a reward ad dialog. After each
 * credit, startTimer waits interval seconds before loadQuiz shows a new question, until the
 * server's limit reaches its total. isPlaying and isTimerRunning block back navigation while set,
 * and currentAdCount is kept in preferences under "mquiz" across launches.
 */
package com.app.bucktask.ui.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.ads.AdsManager;
import com.app.bucktask.ads.BannerAdManager;
import com.app.bucktask.databinding.ActivityMathQuizBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.services.Request;
import com.app.bucktask.ui.LogHelper;
import com.app.bucktask.ui.MembershipActivity;
import com.app.bucktask.ui.fragdialog.UpgradeAccountDialogFragment;
import com.app.bucktask.ui.fragment.IndexedClickListener;
import com.app.bucktask.util.AudioPlayer;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.DefResponse;

import java.util.Objects;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MathQuizActivity extends AppCompatActivity {

    ActivityMathQuizBinding bind;

    int num1, num2;

    private Button[] answerButtons;

    /**
     * isPlaying is set by a correct answer and cleared when the next question loads;
     * isTimerRunning is true only while the countdown between rounds runs.
     */
    boolean isPlaying, isTimerRunning;

    private AdsManager adsManager;

    Activity activity;

    /**
     * Counts correct answers in the current round, from NONE up to 3; startTimer sets it back to
     * NONE.
     */
    int step;

    /**
     * The 1-based index of the last button pressed, read later by highlightCorrect; it stays 0
     * until the first press.
     */
    int pressedButton;

    /**
     * interval is the server's wait between rounds, in seconds; correctButton is the 1-based slot
     * that holds total.
     */
    int counts, QUIZ_LIMIT, correctButton, total, interval;

    public static final int NONE = 0;

    CountDownTimer countDownTimer;

    /**
     * adInterval stays -1 until the server replies, and -1 or 1 makes every round offer an ad;
     * currentAdCount counts the rounds credited without an ad.
     */
    int adInterval = -1, currentAdCount;

    /**
     * Set when the reward ad dialog is offered, so that the next successful credit starts
     * currentAdCount over from NONE.
     */
    boolean resetInterval;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityMathQuizBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());
        activity = this;

        // A title passed in the intent takes the place of the default; in either case each literal
        // backslash-n pair becomes a space.
        if (getIntent().getStringExtra("title") != null) {
            bind.tool.title.setText(Objects.requireNonNull(getIntent().getStringExtra("title")).replace("\\n", " "));
        }else {
            bind.tool.title.setText(getString(R.string.task_math_quiz).replace("\\n", " "));
        }

        BannerAdManager.showBanner(this, bind.ad.banner, bind.ad.lytImage, bind.ad.imageBanner);
        adsManager = new AdsManager(activity);
        // Restores the count of ad-free credits from earlier sessions, which onDestroy saves.
        currentAdCount = App.getPref().getInt("mquiz");
        adsManager.setListener(new AdCloseListener(this));

        LoadingDialog.show(activity, getString(R.string.loading_));
        // Task id 2 selects this quiz's limits. The first question is loaded only from this
        // callback, after the ad settings and the counters have arrived.
        Api.bridge().create(Request.class).getTaskLimit(2, User.tok(activity)).enqueue(new Callback<DefResponse>() {
            @Override
            public void onResponse(Call<DefResponse> call, Response<DefResponse> response) {
                LoadingDialog.dismiss(activity);
                if (response.isSuccessful() && response.body() != null) {
                    // Any status other than "201" ends the task: non-premium users get the upgrade
                    // dialog, while premium users leave at once.
                    if (response.body().getStatus().equals("201")) {
                        adsManager.prepareAd(response.body().getAds());
                        interval = response.body().getInterval();
                        adInterval = response.body().getAdInterval();
                        bind.tvComplete.setText(String.valueOf(response.body().getLimit()));
                        bind.tvTotal.setText(String.valueOf(response.body().getTotal()));
                        loadQuiz();
                    }else {
                        Ui.showError(activity, response.body().getMessage());
                        if (!App.getPref().isPremiumUser()) {
                            showUpgradeDialog();
                        }else {
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DefResponse> call, Throwable e) {
                LoadingDialog.dismiss(activity);
            }
        });

        answerButtons = new Button[]{
                bind.a,
                bind.b,
                bind.c,
                bind.d
        };

        for (int i = 0; i < answerButtons.length; i++) {
            // Button indexes are 1-based so that they match correctButton and the cases in
            // highlightCorrect.
            int buttonIndex = i + 1;
            answerButtons[i].setOnClickListener(new IndexedClickListener(buttonIndex, 2, this));
        }

        bind.tool.back.setOnClickListener(new TaskClickListener(this, 1));
    }

    /**
     * These static bridges let the listener classes reach the activity's private and package
     * members. callSuperBackPressed goes around the onBackPressed override and its back-ad step.
     */
    public static void callSuperBackPressed(MathQuizActivity activity) {
        activity.superOnBackPressed();
    }

    public static AdsManager getAdsManager(MathQuizActivity activity) {
        return activity.adsManager;
    }

    /**
     * Ends a round by locking the buttons, showing the pressed one as correct, and clearing step
     * and the three step icons, then counts down interval seconds before the next question. For
     * interval 10 the timer runs 10000 ms and shows the whole seconds left, truncated, so 8999 ms
     * shows 8.
     */
    public static void startTimer(MathQuizActivity activity) {
        activity.isTimerRunning = true;
        activity.bind.queLyt.setVisibility(View.GONE);
        activity.bind.placeholder.setVisibility(View.VISIBLE);
        activity.highlightCorrect();
        activity.step = NONE;
        activity.bind.step1.setVisibility(View.GONE);
        activity.bind.step2.setVisibility(View.GONE);
        activity.bind.step3.setVisibility(View.GONE);
        activity.countDownTimer = new CountDownTimer(activity.interval * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activity.bind.placeholder.setText(activity.getString(R.string.next_quiz_in) + " " + (millisUntilFinished / 1000));
            }
            @Override
            public void onFinish() {
                // Both flags are cleared before loadQuiz, so back navigation works again.
                activity.isTimerRunning = false;
                activity.isPlaying = false;
                activity.resetButtons();
                activity.loadQuiz();
            }
        }.start();
    }

    @Override
    public final void onBackPressed() {
        // Leaving is allowed only between rounds; while an answer is being handled or the
        // countdown runs, a warning is shown instead.
        if (!isPlaying && !isTimerRunning) {
            App.getBackAdManager(activity).showBackAd(activity, new AdCloseListener(this));
        }else {
            Ui.showWarning(activity, getString(R.string.please_wait_for_time_end));
        }
    }

    @Override
    public final void onDestroy() {
        // Saves the ad counter for the next launch and cancels the countdown, so its callbacks no
        // longer touch this destroyed activity.
        App.getPref().setInt("mquiz", currentAdCount);
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }
    @SuppressLint("SetTextI18n")
    public final void loadQuiz() {
        bind.placeholder.setVisibility(View.GONE);
        bind.queLyt.setVisibility(View.VISIBLE);
        // loadAd runs with every question, ahead of the reward dialog that a third correct answer
        // can open.
        adsManager.loadAd();
        Random random = new Random();
        // num1 is 0 to 9 and num2 is 0 to 29, so total ranges from 0 to 38.
        num1 = random.nextInt(10);
        num2 = random.nextInt(30);

        total = num1 + num2;

        bind.no1.setText(String.valueOf(num1));
        bind.no2.setText(String.valueOf(num2));

        // The correct answer goes to a random slot; correctButton records it as a 1-based index to
        // match the index given to each button's listener.
        int answerIndex = new Random().nextInt(4);
        correctButton = answerIndex + 1;
        // Example: num1 4 and num2 11 give total 15. answerIndex 2 then makes correctButton 3 and
        // options[2] 15, and the loop below fills the other three slots.
        int[] options = new int[4];
        options[answerIndex] = total;

        for (int i = 0; i < options.length; i++) {
            if (i != answerIndex) {
                int randomNum;

                while (true) {
                    // Each distractor lies between total + 1 and total + 40, so it can never equal
                    // the answer; for total 15 it falls in 16 to 55.
                    randomNum = new Random().nextInt(40) + 1 + total;

                    if (randomNum == total) {
                        continue;
                    }

                    boolean isDuplicate = false;
                    // Only earlier slots are compared. Later slots still hold 0 or total, and a
                    // distractor can equal neither.
                    for (int j = 0; j < i; j++) {
                        if (options[j] == randomNum) {
                            isDuplicate = true;
                            break;
                        }
                    }

                    if (!isDuplicate) {
                        options[i] = randomNum;
                        break;
                    }
                }
            }
        }

        // Button i shows options[i], so the listener index i + 1 matches correctButton for the
        // slot that holds total.
        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setText(String.valueOf(options[i]));
        }
    }

    /**
     * Asks the server to credit one completed round. On "201" it refreshes the wallet, diamonds
     * and completed count, and starts another round only while limit is below total. When limit
     * reaches total, the buttons stay locked and non-premium users see the upgrade dialog. A JSON
     * error or a failed call still starts the timer, so the quiz goes on.
     */
    public final void requestCredit() {
        DialogUtils.showProgress(activity);
        GetAuth.creditApi(activity, "mquiz", null, null, null, App.getPref().getSharedPref(), new onServerResponse() {
            @Override
            public void onSuccess(String status, String message, JSONObject jsonObject) {
                DialogUtils.dismissProgress();
                try {
                    if (status.equals("201")) {
                        Ui.showSuccess(activity, message);

                        App.getPref().updateWallet(jsonObject.getString("balance"));
                        App.getPref().updateDiamond(jsonObject.getString("diamond"));
                        AudioPlayer.play();
                        bind.tvComplete.setText(jsonObject.getString("limit"));
                        // After a round that went through the reward dialog, the count of ad-free
                        // credits starts over.
                        if (resetInterval) {
                            currentAdCount = NONE;
                        }
                        resetInterval = false;
                        if (jsonObject.getInt("limit") < jsonObject.getInt("total")) {
                            startTimer(MathQuizActivity.this);
                        } else {
                            highlightCorrect();
                            if (!App.getPref().isPremiumUser()) {
                                showUpgradeDialog();
                            }
                        }
                    }else {
                        Ui.showError(activity, message);
                        if (!App.getPref().isPremiumUser()) {
                            showUpgradeDialog();
                        }else {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    LogHelper.printError(e, new StringBuilder("quiz___E   "), System.out);
                    startTimer(MathQuizActivity.this);
                }
            }

            @Override
            public void onFailure(Call<DefResponse> call, Throwable e, String errMsg) {
                System.out.println("quiz___E   " + errMsg);
                DialogUtils.dismissProgress();
                startTimer(MathQuizActivity.this);
            }
        });
    }

    /**
     * Handles a press on the 1-based button pressedButton. A correct answer locks and fades the
     * buttons, colours the pressed one and advances step. After the first two correct answers it
     * posts a DelayedAction one second later, and the third leads to a credit. A wrong answer
     * colours only the pressed button red and posts a DelayedAction, leaving step unchanged.
     */
    public static void checkAnswer(MathQuizActivity activity, final int pressedButton) {
        activity.pressedButton = pressedButton;
        // pressedButton and correctButton are both 1-based, from 1 to 4.
        if (activity.pressedButton == activity.correctButton) {

            for (int i = 0; i < activity.answerButtons.length; i++) {
                final int buttonIndex = i + 1;
                activity.answerButtons[i].setEnabled(false);
                activity.answerButtons[i].setAlpha(0.5f);
                activity.answerButtons[i].setBackground(ContextCompat.getDrawable(activity, activity.pressedButton == buttonIndex ? R.drawable.bg_success : R.drawable.border_white));
            }
            activity.isPlaying = true;
            if (activity.step == NONE) {
                activity.bind.step1.setImageResource(R.drawable.ic_success);
                activity.bind.step1.setVisibility(View.VISIBLE);
                activity.step++;
                new Handler().postDelayed(new DelayedAction(activity), 1000);
            }else if (activity.step == 1) {
                activity.bind.step2.setImageResource(R.drawable.ic_success);
                activity.bind.step2.setVisibility(View.VISIBLE);
                activity.step++;
                new Handler().postDelayed(new DelayedAction(activity), 1000);
            }else if (activity.step == 2) {
                activity.bind.step3.setImageResource(R.drawable.ic_success);
                activity.bind.step3.setVisibility(View.VISIBLE);
                activity.step++;
                // An ad is offered unless the ad interval allows crediting directly
                if (activity.adInterval == -1 || activity.adInterval == 1 || activity.currentAdCount >= activity.adInterval) {
                    activity.resetInterval = true;

                    DialogUtils.showRewardDialog(activity, new BtnListener() {
                        @Override
                        public void onClick() {
                            // An ad that has already loaded is shown at once. Otherwise a new load
                            // starts, and this same onClick runs again five seconds later.
                            if (activity.adsManager.isAdLoaded()) {
                                activity.adsManager.showAd(activity.activity);
                            }else {
                                activity.adsManager.loadAd();
                                LoadingDialog.showForAd(activity.activity, activity.getString(R.string.loading_ad));
                                // Shown if it loaded within 5 seconds; else no reward is granted.
                                new Handler().postDelayed(() -> {
                                    if (activity.isDestroyed()) return;
                                    if (activity.adsManager.isAdLoaded()) onClick();
                                    else {
                                        LoadingDialog.dismiss(activity.activity);
                                        onClose();
                                    }
                                }, 5000);
                            }
                        }

                        @Override
                        public void onClose() {
                            Ui.showWarning(activity.activity, activity.getString(R.string.no_reward_granted));
                            startTimer(activity);
                        }
                    });
                }else {
                    // Example: with adInterval 3 and the count at 0, three rounds are credited
                    // directly and raise it to 3. The fourth round offers the reward dialog, and
                    // after that a successful credit returns the count to NONE.
                    activity.currentAdCount++;
                    activity.requestCredit();
                }
            }
        } else {
            for (int i = 0; i < activity.answerButtons.length; i++) {
                final int buttonIndex = i + 1;
                if (buttonIndex == activity.pressedButton) {
                    activity.answerButtons[i].setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_danger));
                }
            }
            new Handler().postDelayed(new DelayedAction(activity), 1000);
        }
    }

    /**
     * Marks the button last pressed, in pressedButton, as correct and locks all four buttons.
     */
    public final void highlightCorrect() {
        // A pressedButton of 0, before any press, matches no case, so only the locking below takes
        // effect.
        switch (pressedButton) {
            case 1:
                bind.a.setBackground(getResources().getDrawable(R.drawable.bg_success));
                break;
            case 2:
                bind.b.setBackground(getResources().getDrawable(R.drawable.bg_success));
                break;
            case 3:
                bind.c.setBackground(getResources().getDrawable(R.drawable.bg_success));
                break;
            case 4:
                bind.d.setBackground(getResources().getDrawable(R.drawable.bg_success));
                break;
        }
        bind.a.setEnabled(false);
        bind.b.setEnabled(false);
        bind.c.setEnabled(false);
        bind.d.setEnabled(false);
        bind.a.setAlpha(0.5f);
        bind.b.setAlpha(0.5f);
        bind.c.setAlpha(0.5f);
        bind.d.setAlpha(0.5f);
    }

    /**
     * Undoes the disabling, fading and colouring applied by checkAnswer and highlightCorrect,
     * before a new question is shown.
     */
    public final void resetButtons() {
        for (View view : answerButtons) {
            view.setEnabled(true);
            view.setAlpha(1.0f);
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.border_white));
        }
    }

    /**
     * The dialog cannot be cancelled, and both choices finish this activity; onClick first opens
     * MembershipActivity.
     */
    public final void showUpgradeDialog() {
        DialogFragment fragment = UpgradeAccountDialogFragment.newInstance(new Bundle(), new BtnListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(activity, MembershipActivity.class));
                finish();
            }

            @Override
            public void onClose() {
                finish();
            }
        });

        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "my_dialog");
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
