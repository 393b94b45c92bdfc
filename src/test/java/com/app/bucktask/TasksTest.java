/*
 * Runs each earning task from its screen and checks the coins credited to the signed-in
 * State.User. setUp stores one AdMob slot and clears the static removeItem flags that the list
 * screens share; a flag left true by one test would end the next test's wait at once. Most tests
 * reach a list through a one-button home or by building the list screen, open a row with open, and
 * then run the PlayTimeActivity countdown by calling its WebViewClient callbacks and moving the
 * main looper's clock forward with idle. Offline cases bind a socket that does not listen and
 * point ApiConstants at its port, so every request is refused.
 */
package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.MembershipActivity;
import com.app.bucktask.ui.fragment.GamesFragment;
import com.app.bucktask.ui.task.DailyOfferActivity;
import com.app.bucktask.ui.task.MathQuizActivity;
import com.app.bucktask.ui.task.PlayTimeActivity;
import com.app.bucktask.ui.task.ScratchActivity;
import com.app.bucktask.ui.task.VideosActivity;
import com.app.bucktask.ui.task.ViewDailyOfferActivity;
import com.app.bucktask.ui.task.VisitEarnActivity;
import com.app.bucktask.util.Const;
import com.google.gson.JsonObject;
import com.techappinnovation.lib.req.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.State;

/** The earning tasks, run from their screens against the stand-in server. */
public class TasksTest extends AppTest {

    /**
     * commit writes synchronously, so the ad slot is stored before any screen reads it.
     */
    @Before
    public void setUp() {
        // AdMob slot 1 with a rewarded unit, as the config stores it
        prefs().edit().putInt("ad_1", 1).putString("ad_1_reward", "reward-1").putString("ad_1_inter", "inter-1").commit();
        // These flags are static and outlive a test, so each test starts with all four false.
        VideosActivity.removeItem = VisitEarnActivity.removeItem = GamesFragment.removeItem = DailyOfferActivity.removeItem = false;
    }

    /** The home screen with one button, clicked. */
    static MainActivity fromHome(String title, String action) {
        // One category named Earn with a single button, so the clicked button is the only row.
        prefs().edit().putString("home_cache", "[{\"title\":\"Earn\",\"buttons\":[{\"title\":\"" + title + "\",\"btn_action\":\"" + action + "\"}]}]").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) MainTest.find(main.getWindow().getDecorView(), title).getParent().getParent()).performClick();
        // The activity is returned because some tasks, such as games, open inside its container
        // rather than as a new screen.
        return main;
    }

    static void idle(int seconds) {
        // The main looper is paused in these tests; this moves its clock forward and runs every
        // timer due in that span, so idle(5) runs five seconds of countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static RecyclerView listOf(Activity a) {
        RecyclerView[] rv = new RecyclerView[1];
        // Waits until the list exists, its adapter has items and layout has made row views,
        // because open clicks a row view by index.
        waitFor(() -> (rv[0] = a.findViewById(R.id.rv)) != null && rv[0].getAdapter().getItemCount() > 0 && rv[0].getChildCount() > 0);
        return rv[0];
    }

    /** Clicks row i of the list and starts the screen it opens. */
    static <T extends Activity> ActivityController<T> open(Activity from, RecyclerView rv, int i, Class<T> screen) {
        // Runs pending layout and posted work first so the row is bound and clickable.
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(i).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // this click started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Loads the page and lets the countdown run out. */
    static void playToTheEnd(PlayTimeActivity p) {
        WebView web = p.findViewById(R.id.webview);
        // Reports the task's own URL as loaded, the point from which the countdown runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, p.getIntent().getStringExtra("url"));
        // One second past the task's time, so time "20" idles 21 seconds and the countdown surely
        // ends.
        idle(Integer.parseInt(p.getIntent().getStringExtra("time")) + 1);
    }

    /** Points the app at a port that refuses connections (no network), until the next test. */
    static Socket offline() throws Exception {
        // The socket is bound but never listens, so connections to its port are refused instead of
        // timing out.
        Socket hold = new Socket();
        hold.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        ApiConstants.setBaseUrl("http://127.0.0.1:" + hold.getLocalPort() + "/");
        return hold;
    }

    static AlertDialog alert() {
        // Waits until the newest dialog is an AlertDialog that is still showing, which skips
        // dialogs that were already closed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Claims the reward of the dialog with the rewarded ad. */
    static void watchAd() {
        // The positive button starts the rewarded ad, and one more second lets the reward request
        // finish.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
    }

    @Test
    public void videoWatchedToTheEndIsCreditedOnce() {
        // Builds the list from the intent the home button started, so it gets the same extras the
        // app passes.
        State.User u = signIn("videos@tasks.test");
        fromHome("Watch videos", "videos");
        ActivityController<VideosActivity> videos = Robolectric.buildActivity(VideosActivity.class, Screens.waitStarted(VideosActivity.class)).setup();
        RecyclerView rv = listOf(videos.get());
        assertEquals(2, rv.getAdapter().getItemCount()); // v3 is for another country
        PlayTimeActivity play = open(videos.get(), rv, 0, PlayTimeActivity.class).get();
        playToTheEnd(play);
        watchAd();
        // The reward sets the static flag that tells the list to drop the watched video.
        waitFor(() -> VideosActivity.removeItem);
        // The first video is worth 10 coins.
        assertEquals(10, u.coins);
        play.finish();
        // Pausing and resuming the list reloads it, and the credited video is gone.
        videos.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Five more seconds with no second credit shows the reward is paid once.
        idle(5);
        assertEquals(10, u.coins);
    }

    @Test
    public void visitedWebsiteIsCreditedAndLeavesTheList() {
        State.User u = signIn("web@tasks.test");
        ActivityController<VisitEarnActivity> list = Robolectric.buildActivity(VisitEarnActivity.class).setup();
        RecyclerView rv = listOf(list.get());
        // Row 1 is opened; it earns 8 coins and leaves only the site titled Example site.
        PlayTimeActivity play = open(list.get(), rv, 1, PlayTimeActivity.class).get();
        playToTheEnd(play);
        watchAd();
        waitFor(() -> VisitEarnActivity.removeItem);
        assertEquals(8, u.coins);
        list.pause().resume();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Example site", ((TextView) rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void playedGameIsCreditedWithoutAnAdAndLeavesTheList() {
        State.User u = signIn("games@tasks.test");
        // Games open inside the home, so the list is found in MainActivity itself.
        MainActivity main = fromHome("Play games", "game");
        RecyclerView rv = listOf(main);
        PlayTimeActivity play = open(main, rv, 0, PlayTimeActivity.class).get();
        // A game is credited at the end of its countdown, with no ad dialog to answer.
        playToTheEnd(play);
        waitFor(() -> GamesFragment.removeItem);
        assertEquals(15, u.coins);
        GamesFragment games = (GamesFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The lifecycle calls are made on the fragment directly, which refreshes its list without
        // rebuilding the home.
        games.onPause();
        games.onResume();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void countdownPausesWhileTheScreenIsAwayAndResumes() {
        signIn("pause@tasks.test");
        // A 20-second web task started with its extras alone, without a list.
        Intent intent = new Intent(context(), PlayTimeActivity.class).putExtra("type", "web").putExtra("id", "w1")
                .putExtra("url", "https://example.com/").putExtra("time", "20");
        ActivityController<PlayTimeActivity> c = Robolectric.buildActivity(PlayTimeActivity.class, intent).setup();
        WebView web = c.get().findViewById(R.id.webview);
        TextView timer = c.get().findViewById(R.id.tvTimer);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/");
        // Five seconds into the countdown; the text read here is the reference.
        idle(5);
        String left = timer.getText().toString();
        c.pause();
        // While paused, eight seconds pass and the timer text does not change.
        idle(8);
        assertEquals(left, timer.getText().toString());
        c.resume();
        idle(3);
        // After resuming, three seconds take exactly three off the count; if 15 was shown, 12 is
        // shown now.
        assertEquals(Integer.parseInt(left) - 3, Integer.parseInt(timer.getText().toString()));
    }

    @Test
    public void protectionFlagsBlockTouchesOnlyForTheirType() {
        // The features list turns on the touch cover for web tasks but not for video tasks.
        prefs().edit().putString("features", "gl,sbw").commit();
        for (String type : new String[]{"web", "video"}) {
            Intent intent = new Intent(context(), PlayTimeActivity.class).putExtra("type", type).putExtra("id", "x")
                    .putExtra("url", "https://example.com/").putExtra("time", "10");
            View cover = Robolectric.buildActivity(PlayTimeActivity.class, intent).setup().get().findViewById(R.id.pro);
            boolean blocked = type.equals("web");
            // The cover shows only for the web type.
            assertEquals(blocked ? View.VISIBLE : View.GONE, cover.getVisibility());
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
            // A visible cover consumes the touch and returns true; for video it does not take the
            // touch.
            assertEquals(blocked, cover.dispatchTouchEvent(down));
        }
    }

    static PlayTimeActivity playTime(String type, String time) {
        Intent intent = new Intent(context(), PlayTimeActivity.class).putExtra("type", type).putExtra("id", "x")
                .putExtra("url", "https://example.com/").putExtra("time", time);
        return Robolectric.buildActivity(PlayTimeActivity.class, intent).setup().get();
    }

    @Test
    public void countdownRunsOnceAndNotForAPageThatFailedToLoad() {
        signIn("once@tasks.test");
        // A 5-second game task played to its end.
        PlayTimeActivity p = playTime("game", "5");
        WebView web = p.findViewById(R.id.webview);
        TextView timer = p.findViewById(R.id.tvTimer);
        playToTheEnd(p);
        String shown = timer.getText().toString();
        // A later page load after the end must not start the countdown again, so the timer text
        // stays as it was.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/next"); // a later load
        idle(2);
        assertEquals(shown, timer.getText().toString());

        PlayTimeActivity failed = playTime("web", "5");
        WebView web2 = failed.findViewById(R.id.webview);
        TextView timer2 = failed.findViewById(R.id.tvTimer);
        String before = timer2.getText().toString();
        // A load error is followed by the error page finishing; the countdown must not start for
        // it.
        shadowOf(web2).getWebViewClient().onReceivedError(web2, -2, "net::ERR_INTERNET_DISCONNECTED", "https://example.com/");
        shadowOf(web2).getWebViewClient().onPageFinished(web2, "file:///android_asset/error.html");
        idle(6);
        // Six seconds, longer than the task's five, leave the timer as it was before the load.
        assertEquals(before, timer2.getText().toString());
    }

    @Test
    public void anAdThatDoesNotLoadEndsTheWaitWithoutAReward() {
        // With both ad unit ids empty the ad load fails; currentAd selects slot 1 for the task.
        prefs().edit().putString("ad_1_reward", "").putString("ad_1_inter", "").commit(); // the ad load fails
        Const.currentAd = "1";
        signIn("noad@tasks.test");
        PlayTimeActivity p = playTime("web", "2");
        playToTheEnd(p);
        // Pressing for the ad then ends the wait without coins: a toast says no reward was granted
        // and no dialog stays open.
        watchAd();
        idle(5);
        assertEquals(p.getString(R.string.no_reward_granted), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.dialogs().isEmpty());
    }

    /** The answer button, right or wrong, of the question on screen. */
    static Button choice(MathQuizActivity q, boolean right) {
        // The right answer is no1 plus no2; with 3 and 4 the sum is 7, right picks the button
        // showing 7 and wrong picks the first one that does not.
        int sum = Integer.parseInt(((TextView) q.findViewById(R.id.no1)).getText().toString())
                + Integer.parseInt(((TextView) q.findViewById(R.id.no2)).getText().toString());
        for (int id : new int[]{R.id.a, R.id.b, R.id.c, R.id.d}) {
            Button b = q.findViewById(id);
            if ((Integer.parseInt(b.getText().toString()) == sum) == right) return b;
        }
        // Null when no button fits, for example if all four show the same value.
        return null;
    }

    /** Answers the question on screen, rightly or not, and waits for the next one. */
    static void answer(MathQuizActivity q, boolean right) {
        choice(q, right).performClick();
        // Four seconds covers the pause before the next question.
        idle(4);
    }

    static MathQuizActivity quiz() {
        MathQuizActivity q = Robolectric.buildActivity(MathQuizActivity.class).setup().get();
        TextView total = q.findViewById(R.id.tvTotal);
        // The total counter is filled once the quiz data has loaded, so the first question is
        // ready.
        waitFor(() -> total.getText().length() > 0);
        return q;
    }

    @Test
    public void quizRoundOfThreeRightAnswersCreditsAndAWrongAnswerDoesNot() {
        State.User u = signIn("quiz@tasks.test");
        MathQuizActivity q = quiz();
        // A wrong answer credits nothing.
        answer(q, false);
        idle(2);
        assertEquals(0, u.coins);
        // Three right answers complete a round: the round count becomes 1 and 5 coins are
        // credited.
        for (int i = 0; i < 3; i++) answer(q, true);
        TextView done = q.findViewById(R.id.tvComplete);
        waitFor(() -> done.getText().toString().equals("1"));
        assertEquals(5, u.coins);
    }

    @Test
    public void quizCountsDownToTheNextQuestion() {
        signIn("quiznext@tasks.test");
        MathQuizActivity q = quiz();
        TextView placeholder = q.findViewById(R.id.placeholder);
        choice(q, false).performClick();
        // Two seconds after a wrong answer the placeholder counts down to the next question.
        idle(2);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertTrue(placeholder.getText().toString().startsWith(q.getString(R.string.loading_next_que)));
        idle(3);
        // Three seconds later the placeholder is gone and the question layout shows again.
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, q.findViewById(R.id.queLyt).getVisibility());
    }

    @Test
    public void quizMovesOnWhenTheCreditCannotReachTheServer() throws Exception {
        signIn("quizoff@tasks.test");
        MathQuizActivity q = quiz();
        // The first two answers go through online; the round's third is sent while offline.
        for (int i = 0; i < 2; i++) answer(q, true);
        try (Socket hold = offline()) {
            choice(q, true).performClick();
            TextView placeholder = q.findViewById(R.id.placeholder);
            // The failed credit still leads to the wait for the next quiz instead of stopping the
            // screen.
            waitFor(() -> placeholder.getText().toString().startsWith(q.getString(R.string.next_quiz_in)));
        }
        // Eleven seconds run that wait, after which the answer buttons are enabled again.
        idle(11);
        assertTrue(q.findViewById(R.id.a).isEnabled());
    }

    @Test
    public void quizAsksForTheRewardedAdAfterAdIntervalDirectCredits() {
        prefs().edit().putInt("mquiz", 2).commit(); // ad_interval is 3: one more round is credited directly
        State.User u = signIn("quizad@tasks.test");
        ActivityController<MathQuizActivity> c = Robolectric.buildActivity(MathQuizActivity.class).setup();
        TextView total = c.get().findViewById(R.id.tvTotal);
        waitFor(() -> total.getText().length() > 0);
        TextView done = c.get().findViewById(R.id.tvComplete);
        for (int i = 0; i < 3; i++) answer(c.get(), true);
        // The first round here is credited directly, 5 coins, and the round count becomes 1.
        waitFor(() -> done.getText().toString().equals("1"));
        idle(10); // the wait between rounds
        for (int i = 0; i < 3; i++) answer(c.get(), true);
        idle(1);
        // The next round is not credited yet, because it needs the rewarded ad.
        assertEquals(5, u.coins);
        watchAd();
        waitFor(() -> done.getText().toString().equals("2"));
        // The ad adds another 5 coins, 10 in all, and the round count becomes 2.
        assertEquals(10, u.coins);
        c.pause().stop().destroy();
        // Destroying the screen sets the stored round count back to 0.
        assertEquals(0, prefs().getInt("mquiz", -1));
    }

    @Test
    public void theDayLimitOpensTheUpgradeDialogThatLeadsToMembership() {
        State.User u = signIn("limit@tasks.test");
        // Ten quiz rounds already done today reach the day limit.
        for (int i = 0; i < 10; i++) u.markDone("mquiz", null);
        MathQuizActivity q = Robolectric.buildActivity(MathQuizActivity.class).setup().get();
        waitFor(() -> q.getSupportFragmentManager().findFragmentByTag("my_dialog") != null);
        Dialog d = ((DialogFragment) q.getSupportFragmentManager().findFragmentByTag("my_dialog")).requireDialog();
        d.findViewById(R.id.upgrade).performClick();
        // The upgrade button of the limit dialog finishes the quiz and starts MembershipActivity.
        assertTrue(q.isFinishing());
        Intent next = shadowOf(q).getNextStartedActivity();
        MembershipActivity m = Robolectric.buildActivity(MembershipActivity.class, next).setup().get();
        TextView info = m.findViewById(R.id.info);
        waitFor(() -> info.getText().length() > 0);
        // For a free account the membership screen shows the inactive status.
        assertEquals(m.getString(R.string.membership_inactive), ((TextView) m.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void aListAtTheDayLimitOffersMembershipToAFreeUserAndShowsAPremiumOneTheLimit() {
        // A banner is enabled with an id, so the list shows a banner in place of its image.
        prefs().edit().putInt("banner_s", 1).putString("banner_id", "banner-1").apply();
        State.User free = signIn("weblimit@tasks.test");
        // Twenty web tasks done put a free user at the day limit; the dialog's positive button
        // leads to membership.
        for (int i = 0; i < 20; i++) free.markDone("web", null);
        VisitEarnActivity web = Robolectric.buildActivity(VisitEarnActivity.class).setup().get();
        waitFor(() -> web.findViewById(R.id.lytImage).getVisibility() == View.GONE); // the banner took the ad space
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitStarted(MembershipActivity.class);

        // The account is marked premium on the server before the sign-in.
        server().user("gamelimit@tasks.test", null, null).premium = true;
        State.User premium = signIn("gamelimit@tasks.test");
        for (int i = 0; i < 20; i++) premium.markDone("game", null);
        MainActivity main = fromHome("Play games", "game");
        // A premium user at the day limit sees the limit title instead of the membership offer.
        waitFor(() -> Screens.texts(main).contains(main.getString(R.string.task_limit_title)));
    }

    /** Opens the scratch card screen and scratches its card until it is revealed and credited. */
    static ScratchActivity scratch() {
        ScratchActivity s = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        TextView total = s.findViewById(R.id.tvTotal);
        waitFor(() -> total.getText().length() > 0);
        ScratchView card = s.findViewById(R.id.Scratchcard);
        // Moves across the card on a grid: six rows, from 5 down in steps of a sixth of the
        // height, and twelve columns, in steps of a twelfth of the width.
        for (float y = 5; y < card.getHeight(); y += card.getHeight() / 6f) {
            for (float x = 5; x < card.getWidth(); x += card.getWidth() / 12f) {
                card.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        View play = s.findViewById(R.id.play);
        // The play button shows once the card has been revealed and credited.
        waitFor(() -> play.getVisibility() == View.VISIBLE);
        return s;
    }

    @Test
    public void revealedScratchCardCreditsAValueInTheServersRange() {
        State.User u = signIn("scratch@tasks.test");
        ScratchActivity s = scratch();
        // The server's rule gives a value from 5 to 20, and the screen shows the same amount that
        // was credited.
        assertTrue(u.coins >= 5 && u.coins <= 20);
        assertEquals(String.valueOf(u.coins), ((TextView) s.findViewById(R.id.pointsShow)).getText().toString());
        // Once a card has been credited the play button is off while the wait for the next card
        // runs.
        assertFalse(s.findViewById(R.id.play).isEnabled()); // the wait for the next card runs

        JsonObject rule = server().obj("credit").getAsJsonObject("scratch");
        // A single number gives a fixed amount; the finally block restores the 5-20 range for
        // later tests.
        rule.addProperty("scratch_coin", "30"); // a fixed amount after the range
        try {
            int before = u.coins;
            scratch();
            assertEquals(before + 30, u.coins);
        } finally {
            rule.addProperty("scratch_coin", "5-20");
        }
    }

    /** Opens the proof sheet of the offer screen, fills the secret code (if any) and sends it. */
    static void sendProof(ViewDailyOfferActivity offer, String code) {
        // The proof sheet is the newest dialog; the code field is left empty when code is null.
        offer.findViewById(R.id.submitProof).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (code != null) ((EditText) sheet.findViewById(R.id.secretCode)).setText(code);
        sheet.findViewById(R.id.submit).performClick();
    }

    @Test
    public void dailyOfferCreditsTheRightSecretCodeAndRefusesAMissingScreenshot() {
        State.User u = signIn("offer@tasks.test");
        // Builds the offer list from the intent the home button started.
        fromHome("Daily offers", "daily_offer");
        ActivityController<DailyOfferActivity> list = Robolectric.buildActivity(DailyOfferActivity.class, Screens.waitStarted(DailyOfferActivity.class)).setup();
        RecyclerView rv = listOf(list.get());
        ViewDailyOfferActivity offer = open(list.get(), rv, 0, ViewDailyOfferActivity.class).get();
        // A wrong code leaves an error message on the offer screen and no coins.
        sendProof(offer, "nope");
        waitFor(() -> Screens.texts(offer).contains("Wrong secret code."));
        // The right code credits the offer's 50 coins and removes it from the list, so two offers
        // remain.
        sendProof(offer, "welcome50");
        waitFor(() -> DailyOfferActivity.removeItem);
        assertEquals(50, u.coins);
        list.pause().resume();
        assertEquals(2, rv.getAdapter().getItemCount());

        // Row 0 is now an offer that needs a screenshot; sending without one shows the
        // required-image message.
        ViewDailyOfferActivity shot = open(list.get(), rv, 0, ViewDailyOfferActivity.class).get();
        sendProof(shot, null);
        assertTrue(Screens.texts(shot).contains(shot.getString(R.string.image_proof_required)));
        idle(1);
        // After a second's idle the coins are still 50, so nothing was credited without the image.
        assertEquals(50, u.coins);

        // a picked screenshot that cannot be read counts as none
        shot.findViewById(R.id.submitProof).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.uploadImage1).performClick();
        // The Uri's authority has no provider, so the picked image cannot be opened.
        shadowOf(shot).receiveResult(shadowOf(shot).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nowhere/shot.png")));
        sheet.findViewById(R.id.submit).performClick();
        List<String> shown = new ArrayList<>();
        // The message is read from the sheet's own window, which is the newest dialog.
        Screens.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.contains(shot.getString(R.string.image_proof_required)));
    }

    @Test
    public void videoListWithoutNetworkShowsTheEmptyState() throws Exception {
        signIn("videosoff@tasks.test");
        // The socket is closed when the block ends; the list's request has already been refused.
        try (Socket hold = offline()) {
            VideosActivity v = Robolectric.buildActivity(VideosActivity.class).setup().get();
            // Without the network the list shows its empty view instead of rows.
            waitFor(() -> v.findViewById(R.id.noResultView).getVisibility() == View.VISIBLE);
        }
    }
}
