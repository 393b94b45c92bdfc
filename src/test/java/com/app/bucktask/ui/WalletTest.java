/*
 * Exercises the wallet screens under Robolectric against the server state reached through
 * server(): promo codes, redeeming coins, the paged FAQ, the leaderboard, logout and account
 * deletion. Each test signs in a user, launches a screen through start, acts on its bound views
 * and then waits until the server's user record and the cached balance pref agree. Helpers read
 * the latest dialog's message and flatten a view tree's texts so assertions check what is actually
 * on screen.
 */
package com.app.bucktask.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bucktask.AppTest;
import com.app.bucktask.R;
import com.app.bucktask.Screens;
import com.app.bucktask.ui.account.LoginMainActivity;
import com.app.bucktask.ui.fragdialog.DeleteAccountFragment;
import com.app.bucktask.ui.fragdialog.RedeemTaskFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.State;

/** Promo code, redeem, FAQ, leaderboard and settings against the stand-in server. */
public class WalletTest extends AppTest {

    /**
     * Sets the target class on the given intent, so a bare Intent or one captured from another
     * screen both work; setup() runs the activity to resumed.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(context(), cls)).setup().get();
    }

    static String balance() {
        // Coin balance as cached in prefs, a string such as "50", or null before any is stored.
        return prefs().getString("balance", null);
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one is dismissed, so a stale message
        // never matches.
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Every text shown under a view. */
    static String texts(View v) {
        // Depth-first: a TextView (buttons included) adds its text and a newline, a group adds its
        // children in order, any other view adds nothing; a group holding "A" then "B" yields
        // "A\nB\n".
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void promoCodeCreditsOnceThenIsRefused() {
        State.User u = signIn("promo@example.com");
        PromoCodeActivity a = start(PromoCodeActivity.class, new Intent());
        // An empty field never reaches the server.
        a.bind.submit.performClick();
        assertEquals(a.getString(R.string.promo_code_field_must_not_be_empty_please_provide_a_promo_code), dialogMessage());

        a.bind.editText.setText("WELCOME50");
        a.bind.submit.performClick();
        // The 50-coin credit must show both in the cached balance and on the server.
        waitFor(() -> "50".equals(balance()));
        assertEquals(50, u.coins);

        // Resubmitting the same code is refused with the server's message and changes neither
        // balance.
        a.bind.submit.performClick();
        waitFor(() -> "You have already used this promo code.".equals(dialogMessage()));
        assertEquals(50, u.coins);
        assertEquals("50", balance());

        // A code that needs more tasks than the user has done opens the task sheet.
        a.bind.editText.setText("TASKS5");
        a.bind.submit.performClick();
        // The sheet is added after the server replies, hence the wait on its tag.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("MyBottomSheetDialog") != null);
        RedeemTaskFragment sheet = (RedeemTaskFragment) a.getSupportFragmentManager().findFragmentByTag("MyBottomSheetDialog");
        // Its arguments arrive as strings: tp "5" and tc "0" for this fresh user.
        assertEquals("5", sheet.requireArguments().getString("tp"));
        assertEquals("0", sheet.requireArguments().getString("tc"));
        assertEquals(50, u.coins);
    }

    @Test
    public void redeemDeductsWhatTheBalanceCoversAndRefusesTheRest() throws Exception {
        State.User u = signIn("redeem@example.com");
        // Server and cache both start at 500; the three items below are judged against this.
        u.coins = 500;
        // The cached home layout holds one wallet button whose redeem url query carries the input
        // type and placeholder the redeem sheet uses.
        prefs().edit().putString("balance", "500").putString("home_cache", "[{\"title\":\"Wallet\",\"buttons\":[{\"title\":\"PayPal\","
                + "\"btn_action\":\"redeem\",\"url\":\"1?input_type=1&placeholder=Your+PayPal+e-mail\"}]}]").apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) com.app.bucktask.MainTest.find(main.getWindow().getDecorView(), "PayPal").getParent().getParent()).performClick();
        // Waits for RedeemActivity to be requested, then launches it; its three items load from
        // the server.
        RedeemActivity a = Screens.start(Screens.waitStarted(RedeemActivity.class));
        waitFor(() -> a.itemList.size() == 3);

        // The $10 item costs 1000: refused before any sheet opens.
        a.onItemClick(1);
        assertNull(a.bottomSheetDialog);
        // Cost 1000 minus balance 500 leaves 500 short, shown between the two strings.
        assertEquals(a.getString(R.string.you_need_more) + " 500 \ud83e\ude99 " + a.getString(R.string.to_redeem_reward), dialogMessage());

        // The premium-only item needs membership.
        a.onItemClick(2);
        assertNull(a.bottomSheetDialog);
        assertEquals(a.getString(R.string.premium_only_msg), dialogMessage());

        // The $1 item costs 100, paid to the detail typed in the sheet.
        a.onItemClick(0);
        // The url's placeholder, with '+' read as spaces, becomes the hint, and the field is set
        // for email input.
        assertEquals("Your PayPal e-mail", a.bindRedeemCollect.hint.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, a.bindRedeemCollect.email.getInputType());
        a.bindRedeemCollect.email.setText("me@example.com");
        a.bindRedeemCollect.btn.performClick();
        // 500 - 100 = 400 on both sides, and the sheet is dismissed after success.
        waitFor(() -> "400".equals(balance()));
        assertEquals(400, u.coins);
        assertTrue(!a.bottomSheetDialog.isShowing());
    }

    @Test
    public void faqPagesToTheLastShortPageAndOpensADetail() {
        FaqActivity a = start(FaqActivity.class, new Intent());
        RecyclerView rv = a.bind.recyclerFaq;
        // The first page holds 20 entries; scrolling far past the end fetches the next page, which
        // brings only 3 more (23).
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        rv.scrollBy(0, 100_000);
        waitFor(() -> rv.getAdapter().getItemCount() == 23);
        rv.scrollBy(0, 100_000);
        // One more pass of pending work, after which the count must still be 23: a short page ends
        // paging.
        waitFor(() -> true);
        assertEquals(23, rv.getAdapter().getItemCount());

        // (an answer without a video: its YouTube thumbnail would be fetched from the internet)
        rv.scrollToPosition(2);
        waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        // Clicking the third entry starts FaqDetailActivity with that entry's slug as an extra.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("payout-time", detail.getStringExtra(FaqDetailActivity.EXTRA_SLUG));

        // a detail left before its answer comes (this one has a video thumbnail to load)
        Robolectric.buildActivity(FaqDetailActivity.class, new Intent(detail).putExtra(FaqDetailActivity.EXTRA_SLUG, "redeem-coins")).create().destroy();
        FaqDetailActivity d = start(FaqDetailActivity.class, detail);
        ShadowWebView web = shadowOf((android.webkit.WebView) d.findViewById(R.id.webView));
        // The answer is rendered as HTML through loadDataWithBaseURL; the wait ends when that call
        // is made.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Payouts are usually sent within 3 working days."));
        // This answer has no video, so its container stays GONE.
        assertEquals(View.GONE, d.bind.videoContainer.getVisibility());
        // Keeps running for half a second of wall time so late work from the destroyed detail
        // happens while the test is still active.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void leaderboardShowsTheServersLeaders() {
        signIn("board@example.com");
        LeaderboardActivity a = start(LeaderboardActivity.class, new Intent());
        // Chen's name appearing marks that the pages have been filled from the server.
        waitFor(() -> texts(a.bind.viewPager).contains("Chen"));
        String shown = texts(a.bind.viewPager);
        // The on-screen order must follow the server ranking; the shown text doubles as the
        // failure message.
        assertTrue(shown, shown.indexOf("Ben") < shown.indexOf("Asha") && shown.indexOf("Asha") < shown.indexOf("Dara"));
        assertEquals("Weekly referral leaderboard", a.bind.tool.title.getText().toString());
    }

    @Test
    public void logoutAndDeleteAccountEndOnTheLoginScreen() {
        signIn("logout@example.com");
        SettingActivity a = start(SettingActivity.class, new Intent());
        // Logout asks first; the positive button confirms it.
        a.bind.cvLogout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logging out also removes the stored token.
        assertNull(prefs().getString("token", null));

        State.User u = signIn("delete@example.com");
        SettingActivity b = start(SettingActivity.class, new Intent());
        // Delete opens DeleteAccountFragment, found by its tag once added.
        b.bind.cvDeleteAccount.performClick();
        waitFor(() -> b.getSupportFragmentManager().findFragmentByTag("DeleteAccountFragment") != null);
        DeleteAccountFragment f = (DeleteAccountFragment) b.getSupportFragmentManager().findFragmentByTag("DeleteAccountFragment");
        // Its delete button removes the user and session on the server, clears the token and
        // returns to the login screen.
        f.requireDialog().findViewById(R.id.delete).performClick();
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!server().users.containsKey(u.email) && !server().sessions.containsKey(u.token));
        assertNull(prefs().getString("token", null));
    }
}
