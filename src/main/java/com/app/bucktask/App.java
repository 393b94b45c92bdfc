package com.app.bucktask;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.app.bucktask.ads.GlobalAdsManager;
import com.app.bucktask.listener.SimpleActivityLifecycleListener;
import com.app.bucktask.services.Webapi;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.req.ApiConstants;

import java.lang.ref.WeakReference;

/**
 * The application: the prefs/session store shared with the library, the app-wide ad manager and
 * the activity currently on screen (for dialogs shown from an application context).
 */
public class App extends Application {

    /** Session keys the library writes on login; logout removes only these, config stays. */
    private static final String[] SESSION_KEYS = {"token", "user_id", "email", "name", "cc", "balance", "diamond", "premium"};

    /**
     * This is set in onCreate. Before that, getInstance returns null and the static helpers throw.
     */
    private static App instance;
    /**
     * The reference is weak so that holding it does not keep a finished activity in memory.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private GlobalAdsManager globalAdsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiConstants.setBaseUrl(Webapi.BASE_URL);
        registerActivityLifecycleCallbacks(new SimpleActivityLifecycleListener() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears it. Destroying some other activity leaves the
                // current one in place.
                if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
            }
        });
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * All these aliases return the same application object.
     */
    public static App prefs() { return getInstance(); }

    public static App getPrefs() { return getInstance(); }

    public static App getPref() { return getInstance(); }

    public static App getSession() { return getInstance(); }

    public static App getUserManager() { return getInstance(); }

    public static App getPrefManager() { return getInstance(); }

    /** The latest activity created or resumed and not yet destroyed, or null. */
    public static Activity getCurrentActivity() {
        return instance.currentActivity.get();
    }

    public SharedPreferences getSharedPref() {
        // This is the file name PreferenceManager.getDefaultSharedPreferences uses, so both read
        // the same values.
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        // A missing key reads as 0. getString gives "" and getBoolean gives false.
        return getSharedPref().getInt(key, 0);
    }

    public void setInt(String key, int value) {
        // apply() writes to disk later, but a read right after already sees the new value.
        getSharedPref().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return getSharedPref().getString(key, "");
    }

    public void setString(String key, String value) {
        getSharedPref().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getSharedPref().getBoolean(key, false);
    }

    /** 1 when the config enabled ad network {@code id} (SplashActivity.saveAdConfig). */
    public int getAd(int id) {
        return getInt("ad_" + id);
    }

    public String getAdNetworkAppID(int id) {
        return getString("ad_" + id + "_app_id");
    }

    /** The ad network used for the back-press ad ("back_ad" of the config). */
    public String getBackAd() {
        return getString("back_ad");
    }

    public void logout() {
        SharedPreferences.Editor editor = getSharedPref().edit();
        // All removals go in one edit. Keys outside SESSION_KEYS, such as the ad config, survive
        // logout.
        for (String key : SESSION_KEYS) editor.remove(key);
        editor.apply();
    }

    public int getDiamond() {
        return toInt(getString("diamond"));
    }

    public void updateDiamond(String diamond) {
        setString("diamond", diamond);
    }

    public void updateWallet(String balance) {
        setString("balance", balance);
    }

    public boolean isPremiumUser() {
        return getBoolean("premium");
    }

    /** Wallet coins ("balance"). */
    public static int getCoins() {
        return toInt(getInstance().getString("balance"));
    }

    /** The config's "features" tokens (gl, el, cs, ccs, sbw, sbv). */
    public static String getEnabledFeatures() {
        return getInstance().getString("features");
    }

    public static String getProtectFlags() { return getEnabledFeatures(); }

    /** The signed-in user, for the macros of ad click URLs. */
    public static User user() {
        return new User(getInstance());
    }

    /** The app-wide back/interstitial ad manager (one for the whole app). */
    public static GlobalAdsManager getInstance(Activity activity) {
        // The manager is made once, with the first activity passed in. Later calls ignore their
        // activity.
        if (instance.globalAdsManager == null) instance.globalAdsManager = new GlobalAdsManager(activity);
        return instance.globalAdsManager;
    }

    public static GlobalAdsManager getAdManager(Activity activity) { return getInstance(activity); }

    public static GlobalAdsManager getAdHelper(Activity activity) { return getInstance(activity); }

    public static GlobalAdsManager getBackAdManager(Activity activity) { return getInstance(activity); }

    public static GlobalAdsManager getAds(Activity activity) { return getInstance(activity); }

    public static GlobalAdsManager adManager(Activity activity) { return getInstance(activity); }

    private static int toInt(String value) {
        try {
            // The value is parsed as a double, then truncated: "12.9" gives 12 and "-3.7" gives
            // -3. Text that is not a number gives 0. Values past the int range clamp to its
            // limits.
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
