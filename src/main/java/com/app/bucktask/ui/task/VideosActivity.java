/*
 * Shows a list of video tasks fetched from the server, opens the chosen one, times how long the
 * user stays on it, and credits the reward. loadTasks fills itemList, which the adapter also
 * displays, and prepares the ad from the response. A tap stores the row in posi and calls
 * startTaskPlayback, which either hands off to PlayTimeActivity or starts a countdown and opens
 * the URL outside the app. When the user comes back, onResume compares the countdown with the
 * task's time and shows either the completion dialog with an ad or a retry prompt.
 * creditVideoReward posts the credit request for videoId, and removeCurrentItem drops the row at
 * posi and refetches when the list runs short.
 */
package com.app.bucktask.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.adapter.TaskAdapter;
import com.app.bucktask.ads.AdsManager;
import com.app.bucktask.ads.BannerAdManager;
import com.app.bucktask.databinding.ActivityVideosBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.listener.OnItemClickListener;
import com.app.bucktask.model.TaskCallback;
import com.app.bucktask.services.Request;
import com.app.bucktask.ui.InsetsListener;
import com.app.bucktask.ui.MembershipActivity;
import com.app.bucktask.ui.fragdialog.AlertFragment;
import com.app.bucktask.util.AudioPlayer;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.LoadingDialog;
import com.app.bucktask.util.Ui;
import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.widgets.MyCountDownTimer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosActivity extends AppCompatActivity implements OnItemClickListener {

    ActivityVideosBinding bind;
    Activity activity;
    TaskAdapter adapter;
    /**
     * The adapter is given this same list instance, so every clear, add or remove here must be
     * followed by notifyDataSetChanged to keep the rows in step.
     */
    List<TaskCallback.DataItem> itemList = new ArrayList<TaskCallback.DataItem>();
    /**
     * Index of the task in use; startTaskPlayback and removeCurrentItem both read it, so it must
     * still point at the same row when the user returns.
     */
    private int posi;
    String videoId;
    private MyCountDownTimer countDownTimer;
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

    private boolean isTimerFinish = false;
    private AdsManager adsManager;
    private long startTime;
    private long elapsedTime;
    /**
     * Static so another screen can ask for the current row to be dropped on the next resume; it is
     * cleared only in removeCurrentItem.
     */
    public static boolean removeItem;
    private int CUSTOM_TAB = 150, EXTERNAL_TAB = 130;
    /**
     * Set only when a custom tab or external app is opened, so onResume runs its timing check just
     * for returns from those launches and not for other resumes.
     */
    private boolean isInExternalTab = false;

    @Override
    public void onItemClick(int position) {
        // Stored before playback starts because startTaskPlayback looks the item up by posi rather
        // than by the position argument.
        this.posi = position;
        videoId = itemList.get(position).getId();
        startTaskPlayback();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so leaving the screen depends on the listener
        // passed to showBackAd.
        App.getAdHelper(activity).showBackAd(activity, new AdEventListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        bind = ActivityVideosBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        activity = this;
        if (getIntent().getStringExtra("title") != null) {
            // The literal two-character sequence backslash-n in the title is turned into a space,
            // so a title meant to wrap elsewhere fits on one toolbar line.
            bind.tool.title.setText(getIntent().getStringExtra("title").replace("\\n", " "));
        } else {
            bind.tool.title.setText(getString(R.string.task_watch_video).replace("\\n", " "));
        }
        ViewCompat.setOnApplyWindowInsetsListener(bind.getRoot(), new InsetsListener(22));

        // show ad
        BannerAdManager.showBanner(this, bind.ad.banner, bind.ad.lytImage, bind.ad.imageBanner);
        adsManager = new AdsManager(activity);
        // The listener is set before any task is loaded, so ad events from the countdown and the
        // completion dialog reach this screen.
        adsManager.setListener(new AdEventListener(this));
        // show ad end

        bind.rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TaskAdapter(activity, itemList, 0);
        adapter.setOnItemClickListener(this);
        bind.rv.setAdapter(adapter);
        loadTasks();

        // listeners
        bind.tool.back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (removeItem) {
            // Runs before the external-tab check, so an item flagged while away is already gone
            // when the dialogs below appear.
            removeCurrentItem();
        }

        if (isInExternalTab) {
            isInExternalTab = false;

            // Calculate elapsed time
            elapsedTime = (System.currentTimeMillis() - startTime) / 1000;
            System.out.println("User stayed outside for: " + elapsedTime + " sec");

            // A null timer is treated the same as a finished one, so a return with no countdown
            // running still shows the completion dialog.
            if (isTimerFinish || countDownTimer == null) {
                countDownTimer = null;
                DialogUtils.showCompleteDialog(this, new BtnListener() {
                    @Override
                    public void onClick() {
                        // show ad
                        if (adsManager.isAdLoaded()) {
                            adsManager.showAd(activity);
                        } else {
                            // With no ad ready, a load is started and the ad is shown after a
                            // fixed 5000 ms delay whether or not loading has finished by then.
                            adsManager.loadAd();
                            LoadingDialog.show(activity, getString(R.string.loading_ad));
                            new Handler().postDelayed(() -> {
                                adsManager.showAd(activity);
                            }, 5000);
                        }
                        // show ad end
                    }

                    @Override
                    public void onClose() {
                    }
                });
            } else {
                countDownTimer.cancel();
                countDownTimer = null;

                // playTime holds the seconds still remaining at the last tick, so with a 30 s task
                // and 12 s left the user has played 18 s; the clamp keeps the shown value from
                // going negative.
                long playedTime = timer - playTime;
                if (playedTime < 0) playedTime = 0;
                DialogUtils.showAlert(this, getString(R.string.played) + " " + Ui.formatTime((int) playedTime), getString(R.string.play_atleast_msg) + " " + Ui.formatTime((int) timer) + " " + getString(R.string.to_complete_challenge),
                        R.drawable.ic_oops_emoji, 1, getString(R.string.try_again), getString(R.string.no_thanks), new BtnListener() {
                            @Override
                            public void onClick() {
                                // Retrying reuses posi, so the same task is opened again and a new
                                // countdown starts.
                                startTaskPlayback();
                            }

                            @Override
                            public void onClose() {

                            }
                        });
            }
        }
    }

    public void creditVideoReward() {
        DialogUtils.showProgress(activity);
        // The credit is tied to videoId, which is set only by onItemClick, so it names the most
        // recently tapped task.
        GetAuth.creditApi(activity, "video", videoId, "v", null, App.getInstance().getSharedPref(), new onServerResponse() {
            @Override
            public void onFailure(Call<DefResponse> call, Throwable t, String errMsg) {
                System.out.println("quiz___E   " + errMsg);
                DialogUtils.dismissProgress();
                Ui.showError(activity, errMsg);
            }

            @Override
            public void onSuccess(String status, String message, JSONObject object) {
                DialogUtils.dismissProgress();
                try {
                    // Status 201 is success: the new balance and diamond counts from the response
                    // replace the app's stored values before the row is removed.
                    if (status.equals("201")) {
                        Ui.showSuccess(activity, message);
                        AudioPlayer.playSuccessSound();
                        App.getInstance().updateWallet(object.getString("balance"));
                        App.getInstance().updateDiamond(object.getString("diamond"));
                        removeCurrentItem();

                    } else if (status.equals("203")) {
                        Ui.showWarning(activity, message);
                        if (!App.getInstance().isPremiumUser()) {
                            DialogUtils.showMembershipDialog(VideosActivity.this, new BtnListener() {
                                @Override
                                public void onClick() {
                                    startActivity(new Intent(activity, MembershipActivity.class));
                                    // The delayed finish lets the membership screen open before
                                    // this activity closes.
                                    new Handler().postDelayed(() -> finish(), 1500);
                                }

                                @Override
                                public void onClose() {
                                }
                            });
                        } else {
                            showNoResult(VideosActivity.this, true);
                        }

                    } else {
                        // Any other status still drops the task and shows the server message in a
                        // dialog that can only be left through its buttons.
                        removeCurrentItem();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", message);
                        DialogFragment fragment = AlertFragment.newInstance(bundle, new BtnListener() {
                            @Override
                            public void onClick() {
                            }

                            @Override
                            public void onClose() {
                            }
                        });
                        fragment.setCancelable(false);
                        fragment.show(getSupportFragmentManager(), "my_dialog");
                    }
                } catch (Exception e) {
                    System.out.println("quiz___E   " + e.getMessage());
                }
            }
        });
    }

    /**
     * Static but works through the passed activity's binding; the flag picks between the
     * daily-limit texts and image and the empty-list ones.
     */
    public static void showNoResult(VideosActivity activity, boolean is_limit_completed) {
        activity.bind.noResultView.setVisibility(View.VISIBLE);
        activity.bind.noResultView.show();
        activity.bind.noResultView.setTitle(activity.getString(is_limit_completed ? R.string.task_limit_title : R.string.no_task_title));
        activity.bind.noResultView.setSubtitle(activity.getString(is_limit_completed ? R.string.task_limit_completed_msg : R.string.no_task_msg));
        activity.bind.noResultView.setImage(is_limit_completed ? R.drawable.ic_task_limit_completed : R.drawable.ic_empty_pag);
        activity.bind.noResultView.setButtonText(activity.getString(R.string.explore_more_tasks));
        activity.bind.noResultView.setOnButtonClickListener(view -> activity.onBackPressed());
    }

    public void loadTasks() {
        Api.bridge().create(Request.class)
                .getVideoTask(User.getCc(activity), User.tok(activity))
                .enqueue(new Callback<TaskCallback>() {
                    @Override
                    public void onResponse(Call<TaskCallback> call, Response<TaskCallback> response) {
                        Ui.stopShimmer(bind.shimmerView);
                        if (response.isSuccessful() && response.body() != null) {
                            // Status 201 means tasks came back; the list is cleared first so a
                            // refetch from removeCurrentItem replaces the rows instead of adding
                            // duplicates.
                            if (response.body().getStatus() == 201) {
                                itemList.clear();
                                // The ad config is kept in a shared static as well as handed to
                                // this screen's ads manager.
                                Const.currentAd = response.body().getAd();
                                adsManager.prepareAd(response.body().getAd());
                                itemList.addAll(response.body().getData());
                                bind.shimmerView.setVisibility(View.GONE);
                                bind.rv.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                if (!App.getInstance().isPremiumUser()) {
                                    DialogUtils.showMembershipDialog(VideosActivity.this, new BtnListener() {
                                        @Override
                                        public void onClick() {
                                            startActivity(new Intent(activity, MembershipActivity.class));
                                            new Handler().postDelayed(() -> finish(), 1500);
                                        }

                                        @Override
                                        public void onClose() {

                                        }
                                    });
                                } else {
                                    showNoResult(VideosActivity.this, true);
                                }
                            }
                        } else {
                            // An unsuccessful HTTP response or an empty body shows the no-task
                            // view, not the limit view.
                            showNoResult(VideosActivity.this, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskCallback> call, Throwable t) {
                        Ui.stopShimmer(bind.shimmerView);
                        // On a network failure the view is replaced only when nothing is listed,
                        // so rows from an earlier load stay visible.
                        if (itemList.isEmpty()) showNoResult(VideosActivity.this, false);
                    }
                });
    }

    public void startTaskPlayback() {
        TaskCallback.DataItem item = itemList.get(posi);
        // The task's time in seconds becomes the countdown length and, in onResume, the target the
        // user must reach.
        timer = item.getTime();
        if (item.getOpenType() == 0) { // internal player
            // Open type 0 plays inside the app, so no countdown starts and isInExternalTab stays
            // false; timing is left to PlayTimeActivity through the passed time extra.
            Intent intent = new Intent(activity, PlayTimeActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("id", item.getId());
            intent.putExtra("time", String.valueOf(item.getTime()));
            intent.putExtra("type", "video");
            startActivity(intent);

        } else if (item.getOpenType() == 1) { // custom tab

            // Start time and countdown are set before the launch so the time spent loading the tab
            // counts toward the task.
            startTime = System.currentTimeMillis();
            startCountDown();
            isInExternalTab = true;

            // A fresh builder is made for each launch so options from an earlier build are not
            // carried over.
            builder = new CustomTabsIntent.Builder();
            builder.setUrlBarHidingEnabled(true);
            builder.setToolbarColor(activity.getResources().getColor(R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setData(Uri.parse(item.getUrl()));
            startActivity(customTabsIntent.intent);

        } else { // external browser / app

            startTime = System.currentTimeMillis();
            startCountDown();
            isInExternalTab = true;

            // Any open type other than 0 or 1 goes to whatever app handles the URL, with the same
            // timing as the custom tab.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
            startActivity(intent);
        }
    }

    private long timer;
    private int playTime;
    public void startCountDown() {
        isTimerFinish = false;
        // The previous timer is cancelled first so two countdowns never tick into the same
        // playTime at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts down timer seconds in one-second steps, e.g. 30 gives 30000 ms.
        countDownTimer = new MyCountDownTimer(timer * 1000, 1000, new MyCountDownTimer.Listener() {
            @Override
            public void onTick(long millisUntilFinished) {
                playTime = (int) (millisUntilFinished / 1000);
                System.out.println("timer_running__ " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The ad starts loading as soon as the time is reached, so it is more likely to be
                // ready when onResume shows the completion dialog.
                adsManager.loadAd();
                isTimerFinish = true;
            }
        });
        countDownTimer.start();
    }

    public void removeCurrentItem() {
        // Clearing removeItem here stops onResume from removing a second row for the same request.
        itemList.remove(posi);
        removeItem = false;
        adapter.notifyDataSetChanged();
        // When fewer than 6 tasks remain a new list is fetched, and it replaces the current one.
        if (itemList.size() < 6) loadTasks();
    }
}
