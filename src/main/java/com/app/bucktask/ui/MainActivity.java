/*
 * Main screen that hosts fragments in a container under a bottom navigation bar and runs a chain
 * of startup work each time it is created. onCreate shows FragmentMain on a fresh start, builds a
 * global message dialog, starts each ad network enabled in preferences once per process, and shows
 * the welcome bonus sheets in sequence. It then fetches a server message into that dialog and
 * counts launches to space out a notification prompt. The prompt's Allow button calls
 * enableNotificationsDirect, and onRequestPermissionsResult reports the permission outcome with a
 * toast. Bonus amounts, launch counts and prompt state all live in the preference store returned
 * by App.prefs().
 */
package com.app.bucktask.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.app.bucktask.App;
import com.app.bucktask.R;
import com.app.bucktask.databinding.ActivityMainBinding;
import com.app.bucktask.databinding.LayoutGlobalMsgBinding;
import com.app.bucktask.listener.BtnListener;
import com.app.bucktask.model.CommonCallback;
import com.app.bucktask.services.Request;
import com.app.bucktask.services.Webapi;
import com.app.bucktask.ui.fragdialog.BonusFragment;
import com.app.bucktask.ui.fragment.FragmentMain;
import com.app.bucktask.util.Const;
import com.app.bucktask.util.DialogUtils;
import com.app.bucktask.util.Ui;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.inmobi.sdk.InMobiSdk;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.Api;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared zero used for resetting bonus counters, comparing bonus amounts and indexing the
     * permission result array.
     */
    public static final int ZERO = 0;
    /**
     * Holds this activity so anonymous callbacks below can pass it as a Context or Activity
     * without qualifying the outer class.
     */
    Activity activity;
    ActivityMainBinding binding;
    /**
     * Views of the global message dialog, inflated once in onCreate and filled later by the
     * network callback.
     */
    LayoutGlobalMsgBinding globalMsgBinding;
    /**
     * Dialog built in onCreate around globalMsgBinding; the message callback and both of its
     * buttons show or dismiss this single instance.
     */
    AlertDialog globalDialog;

    /**
     * Swaps the fragment in R.id.container and records the swap on the back stack, so Back returns
     * to the previous fragment; commit() runs asynchronously, not before this method returns.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Shows the second welcome sheet, whose amount comes from "wl_dbonus" and whose unit comes
     * from "store_currency" rather than "app_currency".
     */
    public final void showWelcomeBonus() {
        String title = getString(R.string.congratulation);
        String message = getString(R.string.you_have_received) + " " + App.prefs().getInt("wl_dbonus") + " " + App.prefs().getString("store_currency") + " " + getString(R.string.as_welcome_bonus);
        String btnName = getString(R.string.let_s_go_btn);

        // Only the button click clears "wl_dbonus"; onClose leaves it unchanged, so a sheet closed
        // without the button appears again on the next onCreate.
        BonusFragment bonusSheet = BonusFragment.newInstance(title, R.raw.diamond_collection, message, btnName, new BtnListener() {
            @Override
            public void onClick() {
                App.prefs().setInt("wl_dbonus", ZERO);
            }

            @Override
            public void onClose() {

            }
        });
        bonusSheet.show(getSupportFragmentManager(), "MyBottomSheetDialog");
    }

    /**
     * Order matters below: the binding must exist before setContentView, the dialog before the
     * network callback can fill it, and "open_count" must be incremented before the notification
     * prompt compares against it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent, so the root takes no layout params from a parent until
        // setContentView attaches it.
        binding = ActivityMainBinding.bind(getLayoutInflater().inflate(R.layout.activity_main, null, false));

        Ui.setupActivity(this);
        setContentView(binding.getRoot());

        // Returning CONSUMED stops the insets from reaching any child view, so no view below the
        // root receives system-bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            return WindowInsetsCompat.CONSUMED;
        });

        activity = this;
        App.adManager(this).prepareAd(App.prefs().getBackAd());

        // On recreation (rotation, process restore) the fragment manager restores the existing
        // fragment, so FragmentMain is only added on a fresh start; it is added without a back
        // stack entry and stays as the base.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new FragmentMain())
                    .commit();
        }

        // The dialog is created here but shown only if the server returns a message.
        globalMsgBinding = LayoutGlobalMsgBinding.bind(getLayoutInflater().inflate(R.layout.layout_global_msg, null, false));
        AlertDialog dialogGlobal = new AlertDialog.Builder(this).setView(globalMsgBinding.getRoot()).create();
        // A transparent window background lets the rounded layout of layout_global_msg show
        // without the default dialog frame.
        Objects.requireNonNull(dialogGlobal.getWindow()).setBackgroundDrawableResource(R.color.transparent);
        Objects.requireNonNull(dialogGlobal.getWindow()).setWindowAnimations(R.style.Dialoganimation);
        // Neither an outside touch nor Back closes the dialog, so only its two buttons can dismiss
        // it.
        dialogGlobal.setCanceledOnTouchOutside(false);
        dialogGlobal.setCancelable(false);

        Window window = dialogGlobal.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }


        globalDialog = dialogGlobal;

        // Const.isAdInit guards the SDK setup so it runs at most once per process; it is set once
        // the networks have been started.
        if (!Const.isAdInit) {
            //admob init setting

            if (App.prefs().getAd(1) == 1) {
                // Any exception is swallowed, so one network failing to start does not stop the
                // networks after it.
                try {
                    ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

                    // Writes the app ID stored for network 1 under the AdMob application-ID
                    // metadata key of the fetched ApplicationInfo before starting the Mobile Ads
                    // SDK.
                    ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID",
                            App.prefs().getAdNetworkAppID(1));


                    MobileAds.initialize(this);


                } catch (Exception ignored) {

                }


            }

            // Network 2 repeats the Mobile Ads start with its own stored app ID; when flags 1 and
            // 2 are both set, initialize is called twice.
            if (App.prefs().getAd(2) == 1) {
                try {
                    ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID",
                            App.prefs().getAdNetworkAppID(2));

                    MobileAds.initialize(this);


                } catch (Exception ignored) {

                }


            }

            //unity init setting


            if (App.prefs().getAd(3) == 1) {
                try {
                    // Unity Ads is started with the application context and test mode false; both
                    // outcome callbacks do nothing.
                    UnityAds.initialize(activity.getApplicationContext(), App.prefs().getAdNetworkAppID(3), false, new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {

                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String errorMsg) {
                        }
                    });
                } catch (Exception ignored) {

                }


            }

            //ironSource init setting
            if (App.prefs().getAd(4) == 1) {
                try {

                    // The LevelPlay request is keyed by the app ID stored for network 4.
                    LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder(App.prefs().getAdNetworkAppID(4)).build();

                    LevelPlayInitListener initializationListener = new LevelPlayInitListener() {

                        @Override
                        public void onInitSuccess(LevelPlayConfiguration configuration) {

                        }

                        @Override
                        public void onInitFailed(@NonNull LevelPlayInitError error) {
                            System.out.println("ironsource_ad_error  SdkonInitFailed");
                        }
                    };

                    LevelPlay.init(activity, initRequest, initializationListener);
                } catch (Exception ignored) {

                }


            }

            //applovin init setting

            if (App.prefs().getAd(5) == 1) {
                try {
                    // AppLovin is configured with MAX as its mediation provider, using the SDK key
                    // stored for network 5.
                    AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(App.prefs().getAdNetworkAppID(5))
                            .setMediationProvider(AppLovinMediationProvider.MAX)
                            .build();

                    AppLovinSdk.getInstance(this).initialize(initConfig, config -> {
                    });
                } catch (Exception ignored) {

                }


            }

            //inmobi init setting


            if (App.prefs().getAd(6) == 1) {
                try {


                    // Consent JSON handed to InMobi; if put() throws, only a stack trace is
                    // printed and the partly filled object is still passed on.
                    JSONObject consentObject = new JSONObject();
                    try {
                        consentObject.put("gdpr_consent_available", true);
                        consentObject.put("gdpr", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    InMobiSdk.init(activity, App.prefs().getAdNetworkAppID(6), consentObject, error -> {

                    });


                } catch (Exception ignored) {

                }


            }

            //audience network init setting

            if (App.prefs().getAd(8) == 1) {
                // Audience Network is the only network started without a try block or a stored app
                // ID.
                AudienceNetworkAds.initialize(this);
            }

            // Set after every enabled network has been attempted, whether or not any start
            // succeeded, so a later onCreate in the same process skips this whole block.
            Const.isAdInit = true;
        }


        // Bonus sheets chain: with wl_bonus = 50 and wl_dbonus = 10, the coin sheet for 50 shows
        // first, and its button zeroes wl_bonus then opens the 10 sheet; with wl_bonus = 0 the 10
        // sheet opens directly.
        if (App.prefs().getInt("wl_bonus") > 0) {
            String title = getString(R.string.congratulation);
            String message = getString(R.string.you_have_received) + " " + App.prefs().getInt("wl_bonus") + " " + App.prefs().getString("app_currency") + " " + getString(R.string.as_welcome_bonus);
            String btnName = getString(R.string.let_s_go_btn);

            BonusFragment bonusSheet = BonusFragment.newInstance(title, R.raw.welcome_coin_bonus, message, btnName, new BtnListener() {
                @Override
                public void onClick() {
                    // Zeroed before the second check so a later onCreate does not show the coin
                    // sheet again.
                    App.prefs().setInt("wl_bonus", ZERO);

                    if (App.prefs().getInt("wl_dbonus") > ZERO) {
                        showWelcomeBonus();
                    }
                }

                @Override
                public void onClose() {

                }
            });
            bonusSheet.show(getSupportFragmentManager(), "MyBottomSheetDialog");
        } else {
            if (App.prefs().getInt("wl_dbonus") > ZERO) {
                showWelcomeBonus();
            }
        }

        // Exceptions while building the request or reading the token are swallowed, so the screen
        // still loads when the message fetch cannot start.
        try {
            Request api = Api.bridge().create(Request.class);

            String tok = User.tok(activity);

            // Retrofit on Android delivers this callback on the main thread, which is why it can
            // touch views directly.
            api.getGlobalMsg(tok).enqueue(new Callback<List<CommonCallback>>() {
                @Override
                public void onResponse(@NonNull Call<List<CommonCallback>> call, Response<List<CommonCallback>> response) {
                    // The response may arrive after the activity has been destroyed; returning
                    // then keeps the callback from touching dead views or showing the dialog.
                    if (isDestroyed()) return;
                    // Only the first message in the list is used; an empty list shows nothing.
                    if (response.isSuccessful() && !response.body().isEmpty()) {
                        CommonCallback callback = response.body().get(0);

                        globalMsgBinding.title.setText(callback.getTitle());
                        globalMsgBinding.msg.setText(callback.getMessage());

                        // Without a button name the positive button keeps its layout text.
                        if (callback.getBtnName() != null) {
                            globalMsgBinding.positive.setText(callback.getBtnName());
                        }
                        // The negative Close button appears only when there is a button name and
                        // the action is not "close", since a "close" positive button already
                        // dismisses.
                        if (callback.getBtnName() != null && !callback.getBtnAction().equals("close")) {
                            globalMsgBinding.negative.setVisibility(View.VISIBLE);
                            globalMsgBinding.negative.setText(getText(R.string.close));
                        }

                        // Type 0 gives the title the primary dark color, 1 green, and any other
                        // value red.
                        if (callback.getType() == 0) {
                            globalMsgBinding.title.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        } else if (callback.getType() == 1) {
                            globalMsgBinding.title.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            globalMsgBinding.title.setTextColor(getResources().getColor(R.color.red));
                        }

                        // A message with an image hides the animation and shows the image card;
                        // one without hides the card and plays the bundled animation.
                        String image = callback.getImage();
                        if (image != null) {
                            globalMsgBinding.anim.setVisibility(View.GONE);
                            globalMsgBinding.cvImage.setVisibility(View.VISIBLE);

                            // A path containing "http" is loaded as given; otherwise it is treated
                            // as relative, so "img/a.png" loads from Webapi.BASE_URL +
                            // "img/a.png".
                            if (image.contains("http")) {
                                Glide.with(activity).load(callback.getImage()).into(globalMsgBinding.image);
                            } else {
                                Glide.with(activity).load(Webapi.BASE_URL + callback.getImage()).into(globalMsgBinding.image);
                            }

                        } else {
                            globalMsgBinding.anim.setVisibility(View.VISIBLE);
                            globalMsgBinding.cvImage.setVisibility(View.GONE);

                            // Lottie resolves any image assets the animation references from the
                            // "raw/" assets folder.
                            globalMsgBinding.anim.setImageAssetsFolder("raw/");

                            if (callback.getType() == 0) {
                                globalMsgBinding.title.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            } else if (callback.getType() == 1) {
                                globalMsgBinding.title.setTextColor(getResources().getColor(R.color.green));
                            } else {
                                globalMsgBinding.title.setTextColor(getResources().getColor(R.color.red));
                            }

                            globalMsgBinding.anim.setSpeed(1);
                            globalMsgBinding.anim.playAnimation();
                        }

                        globalMsgBinding.negative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                globalDialog.dismiss();
                            }
                        });


                        globalMsgBinding.positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "close" only dismisses; any other action is parsed as a URI and
                                // opened with ACTION_VIEW, and the dialog stays open behind the
                                // opened screen.
                                if (callback.getBtnAction().equals("close")) {
                                    globalDialog.dismiss();
                                } else {
                                    // A failing parse or start (for example no app can handle the
                                    // URI) is caught and reported with a toast instead of
                                    // crashing.
                                    try {
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(callback.getBtnAction()));
                                        startActivity(i);
                                    } catch (Exception e) {
                                        Toast.makeText(activity, "Operation not performed!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });

                        // Showing a dialog on a finishing activity would throw, so it is skipped
                        // then.
                        if (!activity.isFinishing()) {
                            globalDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<CommonCallback>> call, @NonNull Throwable t) {
                }
            });
        } catch (Exception ignored) {

        }


        // Launch counter, incremented on every onCreate (recreations included), that throttles the
        // notification prompt below.
        int openCount = App.prefs().getInt("open_count") + 1;
        App.prefs().setInt("open_count", openCount);

        // Prompts when notifications are off at app level or, on Android 13 and later, when the
        // POST_NOTIFICATIONS permission is not granted.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
            boolean hasAskedOnce = App.prefs().getBoolean("has_asked_once");
            int lastPromptCount = App.prefs().getInt("last_prompt_count");

            // Each prompt records itself in "has_asked_once" and "last_prompt_count", so after the
            // first one the prompt repeats every 5 launches.
            if (!hasAskedOnce) {
                // The prompt is recorded before the dialog shows, so dismissing it still counts as
                // asked; for example, a first prompt at launch 3 stores 3 and the next one comes
                // at launch 8, since 8 − 3 = 5.
                App.prefs().getSharedPref().edit().putBoolean("has_asked_once", true).putInt("last_prompt_count", openCount).apply();
                // First time asking
                DialogUtils.showConfirmDialog(this,
                        "Enable Notifications",
                        "Turn on notifications to get important updates and rewards on time.",
                        R.drawable.ic_noti,
                        1,
                        "Allow",
                        "Not now",
                        new BtnListener() {
                            @Override
                            public void onClick() {
                                enableNotificationsDirect();
                            }

                            @Override
                            public void onClose() {
                            }
                        });
            } else if (openCount - lastPromptCount >= 5) {
                // Stores the current launch before showing, so the next repeat waits another five
                // launches whatever the user chooses.
                App.prefs().setInt("last_prompt_count", openCount);
                DialogUtils.showConfirmDialog(this,
                        "Enable Notifications",
                        "Turn on notifications to get important updates and rewards on time.",
                        R.drawable.ic_noti,
                        1,
                        "Allow",
                        "Not now",
                        new BtnListener() {
                            @Override
                            public void onClick() {
                                enableNotificationsDirect();
                            }

                            @Override
                            public void onClose() {
                            }
                        });
            }
        } else {
            System.out.println("not____ areNotificationsEnabled");
        }


        // Looked up from the content view rather than through binding.
        BottomNavigationView navView = findViewById(R.id.navigation);

        // Picking Home pushes a new FragmentMain through showFragment, which adds a back stack
        // entry each time.
        navView.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navigation_home) {
                showFragment(new FragmentMain());

                return true;
            }
            return false;
        });

        // Home is selected already, so selecting it again is a reselection: it goes back to the
        // FragmentMain added in onCreate instead of stacking a second one.
        navView.setOnNavigationItemReselectedListener(item -> getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE));
        // Selecting Home in code runs one of the two listeners above depending on whether it is
        // already the selected item.
        navView.setSelectedItemId(R.id.navigation_home);


    }


    /**
     * Called from the prompt's Allow button: on Android 13 and later it requests the runtime
     * permission (result handled in onRequestPermissionsResult with code 1001), otherwise it opens
     * this app's notification settings screen.
     */
    private void enableNotificationsDirect() {
        // If the permission is already granted on Android 13 and later, nothing happens, even when
        // notifications are switched off at app level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1001);
            }
        } else {
            // Below Android 13 notifications can only be enabled from the system settings
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
                // Opens the system notification settings page for this package; no result comes
                // back, so the prompt is rechecked on a later launch.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                startActivity(intent);
            }

        }
    }

    /**
     * Reports the outcome of the notification request made in enableNotificationsDirect.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 matches the request code used in enableNotificationsDirect; other request codes are
        // left to the superclass.
        if (requestCode == 1001) {
            // An empty result array, which Android returns when the request is interrupted, counts
            // as still disabled.
            if (grantResults.length > ZERO && grantResults[ZERO] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Notifications enabled ✅", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Notifications still disabled", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
