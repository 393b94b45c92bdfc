/*
 * Decides where the app goes at launch. onCreate resets the "home_ui" setting; if the network is
 * up it fetches the install referrer once, guarded by the "referrerFetched" flag, before calling
 * loadConfig. Without network it shows an alert whose button retries loadConfig. loadConfig asks
 * the server for config and stores its values and ad ids in shared preferences. It may refresh the
 * cached home list, then shows an update dialog, routes to the main or login screen, or opens
 * WarningActivity.
 */
package com.app.bucktask.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivitySplashBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.model.HomeCategory;
import com.app.bucktask.model.HomeResponse;
import com.app.bucktask.services.Request;
import com.app.bucktask.ui.account.LoginMainActivity;
import com.app.bucktask.ui.fragdialog.UpdateAlertFragment;
import com.app.bucktask.util.AudioPlayer;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.Fun;
import com.app.bucktask.util.Ui;
import com.google.gson.Gson;
import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.listener.onConfigResponse;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.call.configResponse;
import com.techappinnovation.lib.util.ReferrerHelper;
import com.techappinnovation.lib.util.Utility;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    ActivitySplashBinding bind;
    Activity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivitySplashBinding.inflate(getLayoutInflater());
        Ui.setupWindow(this);
        setContentView(bind.getRoot());

        activity = this;

        // Sets "home_ui" to 0 on each launch, before any config is loaded.
        App.getInstance().setInt("home_ui", 0);


        if (Fun.isNetworkAvailable(activity)) {
            if (!App.getInstance().getBoolean("referrerFetched")) {
                // Both the success and the error callback continue to loadConfig, so a failed
                // referrer lookup does not block startup.
                ReferrerHelper.retrieveInstallReferrer(SplashActivity.this, App.getInstance().getSharedPref(), new ReferrerHelper.ReferrerListener() {
                    @Override
                    public void onReferrerReceived(String referralCode, @Nullable String fullReferrer) {
                        loadConfig();
                    }

                    @Override
                    public void onReferrerError(int errorCode) {
                        loadConfig();
                    }
                });
            } else {
                loadConfig();
            }

        } else
            Ui.showAlert(this, null, null, new BtnListener() {
                @Override
                public void onClick() {
                    loadConfig();
                }

                @Override
                public void onClose() {

                }
            });


    }

    /**
     * GetAuth.config reports through onSuccess or onFailure, and navigation happens only inside
     * these callbacks.
     */
    public final void loadConfig() {
        GetAuth.config(activity, null, App.getInstance().getSharedPref(), new onConfigResponse() {
            @Override
            public void onSuccess(String status, String message, JSONObject data, List<configResponse.Ad> adList, JSONObject userData) {
                try {
                    // Only status "201" runs the full setup, and "401" goes to WarningActivity.
                    // Any other status, or a null status or message, leaves the user on the splash
                    // with nothing further done.
                    if (status != null && message != null && status.equals("201")) {

                        // The home cache refresh starts when the server's ui_ver is higher than
                        // the stored one, e.g. 4 against 3. It runs asynchronously and is not
                        // awaited, so navigation below may happen before it finishes.
                        if (data.getInt("ui_ver") > App.getInstance().getInt("ui_ver")) {
                            updateHomeCache();
                        }


                        if (!adList.isEmpty()) {

                            saveAdConfig(SplashActivity.this, adList);
                        }
                        // Each key is read with getInt or getString, which throw JSONException if
                        // the key is absent. That exception lands in the catch below and skips
                        // everything after it, including navigation.
                        App.getInstance().getSharedPref().edit()
                                .putString("features", data.getString("features"))
                                .putInt("back_ad_count", data.getInt("back_ad_count"))
                                .putInt("banner_s", data.getInt("banner_s"))
                                .putInt("ref_link_type", data.getInt("ref_link_type"))
                                .putString("ref_link", data.getString("ref_link"))
                                .putString("home_msg", data.getString("home_msg"))
                                .putString("support_mail", data.getString("support_mail"))
                                .putString("banner_id", data.getString("banner_id"))
                                .putString("back_ad", data.getString("back_ad"))
                                .apply();

                        // Coin sound is on when the features string contains "ccs", e.g.
                        // "ads,ccs", and AudioPlayer is initialised only then.
                        Const.isCoinSound = data.getString("features").contains("ccs");

                        if(Const.isCoinSound) AudioPlayer.init(activity);


                        // Mode 1 with up_version above the app's version code shows a skippable-or-not update dialog;
                        // mode 2 shows a message-only dialog. Both return before navigation, so
                        // the splash stays under the dialog.
                        if (data.getInt("up_mode") == 1 && data.getInt("up_version") > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", data.getInt("up_mode"));
                            bundle.putInt("skip", data.getInt("skip_btn"));
                            bundle.putString("msg", data.getString("up_msg"));
                            bundle.putString("up_link", data.getString("up_link"));
                            DialogFragment dialog = UpdateAlertFragment.newInstance(bundle);
                            // setCancelable(false) stops back presses and outside taps from
                            // dismissing the dialog.
                            dialog.setCancelable(false);
                            dialog.show(getSupportFragmentManager(), "my_dialog");
                            return;
                        } else if (data.getInt("up_mode") == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", data.getInt("up_mode"));
                            bundle.putString("msg", data.getString("up_msg"));
                            DialogFragment dialog = UpdateAlertFragment.newInstance(bundle);
                            dialog.setCancelable(false);
                            dialog.show(getSupportFragmentManager(), "my_dialog");
                            return;
                        }

                        // A non-null userData from the config response selects MainActivity; null
                        // selects LoginMainActivity.
                        startActivity(new Intent(activity, userData != null ? MainActivity.class : LoginMainActivity.class));
                        Ui.startAnim(activity);

                        // Finishing is delayed 2000 ms rather than done at once, so the splash
                        // remains in the back stack for that time.
                        new Handler().postDelayed(() -> activity.finish(), 2000);


                    } else if (status != null && message != null && status.equals("401")) {
                        // The splash is not finished here, so it stays behind the warning screen.
                        startActivity(new Intent(activity, WarningActivity.class).putExtra("message", message));
                    }

                } catch (Exception e) {
                    System.out.println("splash_excep_____  " + e);
                }
            }

            @Override
            public void onFailure(Call<configResponse> call, Throwable t, String errorMessage) {
                // The alert's button relaunches SplashActivity and finishes this instance,
                // restarting the whole launch sequence, including the network and referrer checks.
                Ui.showAlert(activity, getString(R.string.server_error), Utility.apiResponseError(t), new BtnListener() {
                    @Override
                    public void onClick() {
                        try {
                            activity.startActivity(new Intent(activity, SplashActivity.class));
                            activity.finish();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }

        });
    }

    /**
     * Fetches the home categories for "en" and stores them as a Gson JSON array under
     * "home_cache". A failed or empty response only logs and leaves the old cache in place.
     */
    private void updateHomeCache() {
        Request api = Api.bridge().create(Request.class);

        api.getHome("en").enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    System.out.println("ADAPTER_DEBUG items in adapter: " + response.body().getData().size());

                        List<HomeCategory> categories =  response.body().getData();
                        String json = new Gson().toJson(categories);
                        App.getInstance().getSharedPref().edit().putString("home_cache", json).apply();
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                System.out.println("on_home_onFailure__ " + t.getMessage());

            }
        });

    }


    /**
     * Writes each ad's ids under keys built from its ad id: id 3 gives "ad_3_inter",
     * "ad_3_reward", "ad_3_app_id", and "ad_3" set to 1 as a presence flag. If two ads share an
     * id, the later one's values are kept.
     */
    public static void saveAdConfig(SplashActivity activity, List<configResponse.Ad> adList) {

        SharedPreferences.Editor editor = App.getInstance().getSharedPref().edit();

        for (int i = 0; i < adList.size(); i++) {

            configResponse.Ad ad = adList.get(i);

            int id = ad.getAdId();

            editor.putString("ad_" + id + "_inter", ad.getInterId())
                    .putString("ad_" + id + "_reward", ad.getRewardId())
                    .putString("ad_" + id + "_app_id", ad.getAppId())
                    .putInt("ad_" + id, 1);

        }

        // All entries go into one editor and are committed with a single apply.
        editor.apply();

    }
}
