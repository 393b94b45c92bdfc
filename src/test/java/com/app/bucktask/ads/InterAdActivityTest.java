/*
 * Drives the in-house interstitial InterAdActivity through its two launchers (GlobalAdsManager for
 * back ads, AdsManager for rewarded ads), and the banner on PromoCodeActivity, under Robolectric.
 * Each test signs in a fresh user, sets the back-ad prefs and uses a bare host Activity whose
 * started intents are captured and relaunched as the ad screen. The loaded ad lives in the static
 * AdsConfigHolder.adsConfig, which setUp clears so one test's ad cannot carry into the next.
 * Server ad logs are filtered to the current user to check what each close or click records.
 */
package com.app.bucktask.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.bucktask.App;
import com.app.bucktask.AppTest;
import com.app.bucktask.R;
import com.app.bucktask.ui.PromoCodeActivity;
import com.google.gson.Gson;
import com.techappinnovation.lib.AdsConfigHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.State;

/** The in-house interstitial as the back-ad and rewarded-ad managers start it, and the banner. */
public class InterAdActivityTest extends AppTest {
    /**
     * Counter shared across tests so each setUp signs in a new address (ads1@, ads2@, ...),
     * keeping users and their logs apart.
     */
    static int users;
    Activity host;
    State.User user;

    @Before
    public void setUp() {
        // Cleared first: the waits on adsConfig != null would otherwise pass at once on a config
        // left by an earlier test.
        AdsConfigHolder.adsConfig = null;
        user = signIn("ads" + ++users + "@example.com");
        // back_ad holds the value later passed to prepareAd; a back_ad_count of 1 makes every back
        // press show an ad (the counting test raises it to 3).
        prefs().edit().putString("back_ad", "7").putInt("back_ad_count", 1).apply();
        // Plain Activity used only as the launcher; its shadow records the intents the managers
        // start.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the InterAdActivity the host started, and lets its media load. */
    InterAdActivity openAd(String callbackExtra) {
        // getNextStartedActivity also removes the intent, so a later call sees the next launch or
        // null.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(InterAdActivity.class.getName(), intent.getComponent().getClassName());
        // The extra names the caller: callback_g for the back-ad manager, callback for the
        // rewarded one.
        assertEquals("1", intent.getStringExtra(callbackExtra));
        InterAdActivity ad = Robolectric.buildActivity(InterAdActivity.class, intent).setup().get();
        // The progress bar is hidden once the media step is over; only then are title, button and
        // close timing in place.
        waitFor(() -> ad.findViewById(R.id.pb).getVisibility() == View.GONE);
        return ad;
    }

    List<Map<String, String>> logs() {
        // Keeps only this user's entries, since server().adLogs may also hold other users'
        // entries.
        return server().adLogs.stream().filter(l -> user.id.equals(l.get("user"))).toList();
    }

    @Test
    public void backAdShowsServerAdClosableAfterViewDurationAndLogsClose() {
        GlobalAdsManager manager = App.adManager(host);
        manager.prepareAd(App.prefs().getBackAd());
        waitFor(() -> AdsConfigHolder.adsConfig != null);
        boolean[] back = {false};
        // With an ad prepared, the back action is held until the ad closes rather than run now.
        manager.showBackAd(host, () -> back[0] = true);
        assertFalse(back[0]);

        InterAdActivity ad = openAd("callback_g");
        assertEquals("Word Quest", ((TextView) ad.findViewById(R.id.adTitle)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.btnCta)).getText().toString());
        View close = ad.findViewById(R.id.adClose);
        // After 5.5 s of main-looper time the close button must still be disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500 + 4000));
        assertFalse(close.isEnabled());
        // Another 1.1 s, 6.6 s in all, enables it and shows the close icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(close.isEnabled());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.imgClose).getVisibility());

        // Closing runs the held back action, finishes the screen and posts one log with action
        // "0".
        close.performClick();
        assertTrue(back[0]);
        assertTrue(ad.isFinishing());
        waitFor(() -> logs().size() == 1);
        assertEquals(Map.of("ad_id", "h1", "action", "0", "type", "INT", "user", user.id), logs().get(0));
        // the next back ad is the server's next in-house ad
        waitFor(() -> "h2".equals(AdsConfigHolder.adsConfig.getId()));
    }

    @Test
    public void rewardedInHouseAdLogsClickOpensLinkAndRewardsOnClose() {
        AdsManager manager = new AdsManager(host);
        boolean[] rewarded = {false};
        manager.setListener(() -> rewarded[0] = true);
        manager.prepareAd("7");
        manager.loadAd();
        waitFor(manager::isAdLoaded);
        manager.showAd(host);

        InterAdActivity ad = openAd("callback");
        // The call-to-action click opens the ad link with the user id appended as uid and logs
        // action "1".
        ad.findViewById(R.id.btnCta).performClick();
        Intent link = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/wordquest?uid=" + user.id, link.getDataString());
        waitFor(() -> logs().size() == 1);
        assertEquals("1", logs().get(0).get("action"));

        // Closing grants the reward; the idle second gives any late log time to arrive, and the
        // count staying at 1 shows the close adds none.
        ad.findViewById(R.id.adClose).performClick();
        assertTrue(rewarded[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, logs().size());
    }

    @Test
    public void adWhoseMediaFailsToLoadStillBecomesClosable() {
        // A config whose media path cannot load, with view_duration 2, set directly so no manager
        // or network is involved.
        AdsConfigHolder.adsConfig = new Gson().fromJson("{\"id\":\"h9\",\"media\":\"missing.png\",\"view_duration\":2}", AdsConfigHolder.AdsConfig.class);
        InterAdActivity ad = Robolectric.buildActivity(InterAdActivity.class, new Intent().putExtra("callback_g", "1")).setup().get();
        View close = ad.findViewById(R.id.adClose);
        // Each poll advances the main looper 100 ms, so simulated time grows until the close
        // button turns enabled despite the failed load.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return close.isEnabled();
        });
    }

    @Test
    public void admobRewardedAdClosedBeforeTheRewardGrantsNothing() {
        // These prefs set up the rewarded ad that prepareAd("1") loads.
        prefs().edit().putInt("ad_1", 1).putString("ad_1_reward", "reward-1").commit();
        AdsManager manager = new AdsManager(host);
        int[] rewards = {0};
        manager.setListener(() -> rewards[0]++);
        manager.prepareAd("1");
        manager.loadAd();
        waitFor(manager::isAdLoaded);
        // A dismissal reported before any reward must not call the listener.
        new RewardDismissCallback(new RewardAdFlowCallback(manager)).onAdDismissedFullScreenContent();
        assertEquals(0, rewards[0]);
        // A real show afterwards still rewards exactly once.
        manager.showAd(host);
        waitFor(() -> rewards[0] == 1);
    }

    @Test
    public void backAdComesEveryBackAdCountBacksAndOnlyWhenThereIsOne() {
        int[] backs = {0};
        GlobalAdsManager.OnResponseListener goBack = () -> backs[0]++;
        // With a count of 3 the first two backs go straight through and the third starts the ad:
        // backs reaches 2, and 3 only once the ad closes.
        prefs().edit().putInt("back_ad_count", 3).apply();
        GlobalAdsManager manager = App.getAdManager(host);
        manager.prepareAd(App.prefs().getBackAd());
        waitFor(() -> AdsConfigHolder.adsConfig != null);

        manager.showBackAd(host, goBack);
        manager.showBackAd(host, goBack);
        assertEquals(2, backs[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
        manager.showBackAd(host, goBack);
        assertEquals(2, backs[0]);
        assertEquals(InterAdActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Static close hook; it runs the back action held by the third call.
        GlobalAdsManager.handleAdClosed();
        assertEquals(3, backs[0]);

        // no ad to show: back at once
        AdsConfigHolder.adsConfig = null;
        // With adsConfig null each of three backs runs at once: 3 + 3 = 6, and nothing is
        // launched.
        for (int i = 0; i < 3; i++) manager.showBackAd(host, goBack);
        assertEquals(6, backs[0]);
        assertNull(shadowOf(host).getNextStartedActivity());

        // a count of 0 means no back ads
        prefs().edit().putInt("back_ad_count", 0).apply();
        // Reloaded with a count of 0: three more backs give 9 and still no ad starts.
        manager.prepareAd(App.prefs().getBackAd());
        waitFor(() -> AdsConfigHolder.adsConfig != null);
        for (int i = 0; i < 3; i++) manager.showBackAd(host, goBack);
        assertEquals(9, backs[0]);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void bannerOfTheConfigTakesTheAdSpaceOrIsHidden() {
        // banner_s 1 with a banner id turns the banner on; lytImage goes GONE once the banner
        // takes the ad space.
        prefs().edit().putInt("banner_s", 1).putString("banner_id", "banner-1").apply();
        Activity screen = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.lytImage).getVisibility() == View.GONE);
        // With banner_s 0 the banner view itself is GONE right after setup.
        prefs().edit().putInt("banner_s", 0).apply();
        Activity off = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        assertEquals(View.GONE, off.findViewById(R.id.banner).getVisibility());
    }
}
