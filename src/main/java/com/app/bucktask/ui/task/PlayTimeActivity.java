/*
 * Shows a web page, video or game in a full-screen WebView, counts down the seconds given in the
 * "time" extra, and then credits the item named by the "id" extra through the server. The
 * countdown starts from MyWebViewClient.onPageFinished through startCountDown. It pauses and
 * resumes with the activity lifecycle and with the back-press dialog, and sets isReward when it
 * finishes. Games are credited at once by creditReward; other types first show a reward dialog
 * that plays an ad from adsManager, and grantRewardIfEarned credits only once isReward is set. The
 * static accessors let other classes read and change these flags and reach adsManager.
 */
package com.app.bucktask.ui.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.ads.AdsManager;
import com.app.bucktask.databinding.ActivityPlayTimeBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.ui.fragment.GamesFragment;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.widgets.MyCountDownTimer;

import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;

public class PlayTimeActivity extends AppCompatActivity {
    Activity activity;
    WebView web;
    /**
     * isTimerRunning is true from the countdown's start until onFinish or clearTimerRunning, and
     * it stays true while paused, so the back handler still warns about a paused timer. isReward
     * becomes true when the countdown finishes or through markRewarded, and it blocks any later
     * start.
     */
    private boolean isTimerRunning, isReward;
    /**
     * timer is the full length in seconds from the "time" extra. playTime holds the seconds left
     * as of the last tick, not the seconds played, and stays 0 until the first tick.
     */
    int timer,playTime;
    ActivityPlayTimeBinding bind;
    private String url;
    private AdsManager adsManager = null;
    private String type;
    private String itemId;
    /**
     * When set, a touch-blocking overlay covers the WebView, so the page itself receives no
     * touches.
     */
    private boolean isProt=false;
    /**
     * Set by onReceivedError and not cleared anywhere in this class, so after any failed load no
     * later page finish starts the countdown.
     */
    private boolean loadFailed;
    /**
     * Created only in startCountDown and null until a page first finishes loading, which is why
     * the pause, resume and destroy paths check for null.
     */
    private MyCountDownTimer myCountDownTimer;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below; with the fullscreen flag,
        // this hides the title bar and the status bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bind = ActivityPlayTimeBinding.inflate(getLayoutInflater());
        Ui.applyWindowStyle(this);
        setContentView(bind.getRoot());
        activity = this;

        // The loading dialog stays up until onPageFinished dismisses it.
        LoadingDialog.show(PlayTimeActivity.this,getString(R.string.loading_));


        // The "type" extra is required: if it is missing, each equals call below throws
        // NullPointerException. Only "web" and "video" can turn on protection, each by its own
        // code in App.getProtectFlags().
        type = getIntent().getStringExtra("type");

        if (type.equals("web")){
            isProt = App.getProtectFlags().contains("sbw");
        }
        if (type.equals("video")){
            isProt = App.getProtectFlags().contains("sbv");
        }

        // Games get no adsManager, so it stays null for them; code that reaches it must check for
        // null or, as onFinish does, return for games first.
        if (!type.equals("game")) {
            adsManager = new AdsManager(activity);
            adsManager.setListener(new AdCallback(this,2));
            adsManager.prepareAd(Const.currentAd);
            adsManager.loadAd();
        }

        itemId = getIntent().getStringExtra("id");
        url=getIntent().getStringExtra("url");
        // The "time" extra is a string of whole seconds. A missing value throws
        // NullPointerException and a non-numeric one throws NumberFormatException, ending
        // onCreate.
        timer = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("time")));

        web = findViewById(R.id.webview);
        // JavaScript, DOM storage and databases are on so the page's scripts can run, while file
        // access stays off.
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Appends a browser token to the WebView's default user agent instead of replacing it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " Chrome/100.0 Mobile");

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies have to be enabled per WebView, so the view is passed here.
        cookieManager.setAcceptThirdPartyCookies(web, true);

        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Passing false as the retain argument means the choice is not remembered, so the
                // site is asked again on its next request; cancelling the dialog counts as a
                // refusal.
                new AlertDialog.Builder(PlayTimeActivity.this)
                        .setTitle(origin)
                        .setMessage("Allow this site to access your location?")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Returning true marks console messages as handled, so they are not written to the
                // log.
                return true;
            }
        });
        web.setWebViewClient(new MyWebViewClient());
        if (isProt) {
            bind.pro.setVisibility(View.VISIBLE);
            bind.pro.setOnTouchListener(new BlockingTouchListener());
        }
        // This is the first load; the countdown begins only when this page or a later one finishes
        // loading with no earlier error.
        web.loadUrl(url);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // With a 60-second timer and playTime at 45, the dialog reports 15 seconds played
                // and asks for 45 more. The timer stays paused while the dialog is up. Resume
                // restarts it; closing shows an ad (this screen's own if it is loaded, otherwise
                // the app-wide one) and finishes with no credit.
                if (isTimerRunning){
                    pauseTimer();
                    DialogUtils.showAlert(((FragmentActivity) activity), getString(R.string.played) + " " + Ui.formatTime(timer - playTime),
                            getString(R.string.play_atleast_msg_playtime) + " " + Ui.formatTime(playTime) + " " + getString(R.string.to_complete_challenge),
                            R.drawable.ic_oops_emoji, 1, getString(R.string.resume), getString(R.string.no_thanks), new BtnListener() {
                        @Override
                        public void onClick() {
                            resumeTimer();
                        }

                        @Override
                        public void onClose() {
                            if (adsManager != null && adsManager.isAdLoaded()){
                                adsManager.showAd(activity);
                            }else {
                                App.getAds(activity).showAd(activity);
                            }
                            finish();
                        }
                    });
                }else {
                    // Reached before the countdown starts and after it finishes, so the screen
                    // closes at once.
                    finish();
                }
            }
        });

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelled so that onTick and onFinish do not run against the views and dialogs of a
        // destroyed activity.
        if (myCountDownTimer != null){
            myCountDownTimer.cancel();
        }
        bind.webview.destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The countdown halts while the screen is not in front, so only visible time counts;
        // WebView.onPause also pauses the page.
        pauseTimer();
        bind.webview.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first onResume no timer exists yet, so resumeTimer does nothing; it only resumes
        // a paused timer.
        resumeTimer();
        bind.webview.onResume();
    }


    /**
     * Keeps every link inside this WebView and drives the countdown and the loading dialog from
     * page events.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {
            // Returning true tells the WebView the navigation was handled here, and the explicit
            // loadUrl keeps it in this view; onPageFinished dismisses the dialog shown here.
            LoadingDialog.show(PlayTimeActivity.this, getString(R.string.loading_));
            webview.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This runs on every finished page load. The guards in startCountDown keep extra loads
            // from starting a second timer, while one runs or after it finished; after a failed
            // load (the error page) none is started.
            if (!loadFailed) startCountDown(PlayTimeActivity.this);
            LoadingDialog.dismiss(activity);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Besides recording the failure, this hides the protection overlay so the error page
            // can be touched, then loads the bundled error page.
            loadFailed = true;
            bind.pro.setVisibility(View.GONE);
            // Loading this page fires onPageFinished again, but because loadFailed is already set,
            // that call only dismisses the loading dialog.
            bind.webview.loadUrl("file:///android_asset/error.html");
        }
    }

    /**
     * Starts the countdown once: not while isTimerRunning is set, nor after it finished (isReward).
     * The timer is given milliseconds, so a "time" of 30 becomes 30000 ms ticking every 1000 ms.
     */
    public static void startCountDown(PlayTimeActivity activity){
        if (!activity.isTimerRunning && !activity.isReward) {
            activity.isTimerRunning = true;
            activity.myCountDownTimer = new MyCountDownTimer(activity.timer * 1000L, 1000L, new MyCountDownTimer.Listener() {
                @Override
                public void onTick(long time) {
                    // The tick value is treated as milliseconds left, and integer division drops
                    // the fraction: 29400 ms gives 29, which tvTimer also shows.
                    activity.playTime = (int) (time / 1000);
                    activity.bind.tvTimer.setText(String.valueOf(activity.playTime));
                }

                @Override
                public void onFinish() {
                    // Clearing isTimerRunning lets back press leave without the warning, and
                    // setting isReward stops later page loads from restarting the countdown.
                    activity.isTimerRunning = false;
                    activity.isReward = true;

                    // Games are credited at once with no ad, and the return also keeps their null
                    // adsManager away from the dialog below.
                    if (getType(activity).equals("game")) {
                        activity.creditReward();
                        return;
                    }

                    // Crediting for other types does not happen in this listener; it is left to
                    // grantRewardIfEarned, which relies on isReward being set above.
                    DialogUtils.showRewardDialog(activity,new BtnListener() {
                        @Override
                        public void onClick() {
                            if (getAdsManager(activity).isAdLoaded()){
                                getAdsManager(activity).showAd(activity.activity);
                            }else {
                                // If the ad is not ready, a load is requested and onClick runs
                                // again after 5 seconds if the ad loaded; else no reward is granted.
                                getAdsManager(activity).loadAd();
                                LoadingDialog.show(activity.activity,activity.getString(R.string.loading_ad));
                                // Try again once the ad has had time to load
                                new Handler().postDelayed(() -> {
                                    // Skips the retry if the activity was destroyed during the
                                    // 5-second wait.
                                    if (activity.isDestroyed()) return;
                                    if (getAdsManager(activity).isAdLoaded()) onClick();
                                    else {
                                        LoadingDialog.dismiss(activity.activity);
                                        Ui.showWarning(activity.activity, activity.getString(R.string.no_reward_granted));
                                    }
                                },5000L);
                            }
                        }
                        @Override
                        public void onClose() {
                        }
                    });
                }
            });

            activity.myCountDownTimer.start();
        }
    }


    /**
     * Posts the credit for itemId: games send the "game" kind with null in the fourth argument,
     * while other types send type with "v". A "201" code counts as success: the balance and
     * diamond values are replaced from the response, and the matching list screen's static
     * removeItem flag is set. A JSON key missing after the toast throws and is only printed, so
     * the wallet may be partly updated. Other codes and failures show the message in an error
     * toast.
     */
    public final void creditReward() {
        if (type.equals("game")) {
            DialogUtils.showProgress(activity);
            GetAuth.creditApi(activity, "game", itemId,null,null, App.getSession().getSharedPref(), new onServerResponse() {
                @Override
                public void onSuccess(String code, String msg, JSONObject jsonObject) {
                    DialogUtils.hideProgress();
                    try {
                        if (code.equals("201")) {
                            Ui.showSuccessToast(activity, msg);
                            App.getSession().updateWallet(jsonObject.getString("balance"));
                            App.getSession().updateDiamond(jsonObject.getString("diamond"));
                            App.getAds(activity).showAd(activity);
                            // Read after the wallet update and the ad, so a response without
                            // "remove" still updates the wallet, and its JSONException is caught
                            // below.
                            if (jsonObject.getString("remove").equals("true")) {
                                GamesFragment.removeItem = true;
                            }
                        } else {
                            Ui.showErrorToast(activity, msg);
                        }
                    } catch (Exception e) {
                        System.out.println("quiz___E   " + e);
                    }
                }

                @Override
                public void onFailure(Call<DefResponse> call, Throwable t, String error) {
                    System.out.println("quiz___E   " + error);
                    DialogUtils.hideProgress();
                    Ui.showErrorToast(activity, error);
                }
            });
        } else {
            DialogUtils.showProgress(activity);
            GetAuth.creditApi(activity, type, itemId,"v",null, App.getSession().getSharedPref(), new onServerResponse() {
                @Override
                public void onSuccess(String code, String msg, JSONObject jsonObject) {
                    DialogUtils.hideProgress();
                    try {
                        if (code.equals("201")) {
                            Ui.showSuccessToast(activity, msg);
                            App.getSession().updateWallet(jsonObject.getString("balance"));
                            App.getSession().updateDiamond(jsonObject.getString("diamond"));
                            // Types other than "web" and "video" set no removeItem flag.
                            switch (getType(PlayTimeActivity.this)) {
                                case "web":
                                    VisitEarnActivity.removeItem = true;
                                    break;
                                case "video":
                                    VideosActivity.removeItem = true;
                                    break;
                            }
                        } else {
                            Ui.showErrorToast(activity, msg);
                        }
                    } catch (Exception e) {
                        System.out.println("quiz___E   " + e);
                    }
                }

                @Override
                public void onFailure(Call<DefResponse> call, Throwable t, String error) {
                    System.out.println("quiz___E   " + error);
                    DialogUtils.hideProgress();
                    Ui.showErrorToast(activity, error);
                }
            });
        }
    }

    /**
     * Static accessors over this activity's private state, for callers outside the class that hold
     * an instance.
     */
    public static boolean isTimerRunning(PlayTimeActivity activity) {
        return activity.isTimerRunning;
    }

    public static String getType(PlayTimeActivity activity) {
        return activity.type;
    }

    public static AdsManager getAdsManager(PlayTimeActivity activity) {
        return activity.adsManager;
    }
    public static void markRewarded(PlayTimeActivity activity) {
        activity.isReward = true;
    }
    /**
     * Credits only if the countdown finished or markRewarded was called; otherwise it only prints.
     */
    public static void grantRewardIfEarned(PlayTimeActivity activity) {
        System.out.println("come_on_reward____");
        if (activity.isReward) {
            activity.creditReward();
        }
    }
    public static void clearTimerRunning(PlayTimeActivity activity) {
        activity.isTimerRunning = false;
    }

    /**
     * Only a running timer is paused, so repeated calls, or calls before the timer exists, do
     * nothing.
     */
    public final void pauseTimer() {
        if (myCountDownTimer != null && myCountDownTimer.isRunning()) {
            myCountDownTimer.pause();
        }
    }

    /**
     * Only a paused timer is resumed, so calling this before the countdown exists or while it is
     * running does nothing.
     */
    public final void resumeTimer() {
        if (myCountDownTimer != null && myCountDownTimer.isPaused()) {
            myCountDownTimer.resume();
        }
    }

}
