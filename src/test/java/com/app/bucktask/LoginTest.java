/*
 * Tests LoginMainActivity and LoginActivity against the test server. The "features" pref, written
 * before each screen is built, decides which sign-in options and whether the consent dialog
 * appear. Google sign-in is simulated by answering the GOOGLE_SIGN_IN intent with an e-mail and an
 * id token. A good token stores the server's session token and ac_type "google" and reaches
 * MainActivity, while a bad one shows the server's message and stores nothing. Further tests cover
 * the consent dialog, the Terms of Use link opening PageActivity, and e-mail sign-in with a wrong
 * and then a right password.
 */
package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.PageActivity;
import com.app.bucktask.ui.account.ForgetPasswordActivity;
import com.app.bucktask.ui.account.LoginActivity;
import com.app.bucktask.ui.account.LoginMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Google sign-in, the consent dialog, the policy pages and e-mail sign-in. */
public class LoginTest extends AppTest {

    static LoginMainActivity loginMain(String features) {
        // The pref is written before the activity is built, so it is already in place when setup
        // runs.
        prefs().edit().putString("features", features).apply();
        return Robolectric.buildActivity(LoginMainActivity.class).setup().get();
    }

    /** Taps Google and answers the sign-in intent with this id token (null: no account chosen). */
    static void googleSignIn(LoginMainActivity screen, String idToken) {
        screen.findViewById(R.id.google_login).performClick();
        Intent request = Screens.nextStarted();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("email", "ann@example.com").putExtra("idToken", idToken));
    }

    static String alertText(androidx.fragment.app.FragmentActivity screen) {
        DialogFragment[] alert = new DialogFragment[1];
        // The alert is found by its "my_dialog" tag, and the wait lasts until it has a view so
        // that its msg text can be read.
        waitFor(() -> (alert[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("my_dialog")) != null
                && alert[0].getView() != null);
        return ((TextView) alert[0].requireView().findViewById(R.id.msg)).getText().toString();
    }

    @Test
    public void googleSignInReachesMain() {
        LoginMainActivity screen = loginMain("gl,el");
        googleSignIn(screen, googleIdToken("ann@example.com"));
        Screens.waitStarted(MainActivity.class);
        assertEquals(server().users.get("ann@example.com").token, prefs().getString("token", null));
        assertEquals("google", prefs().getString("ac_type", null));
        // The test advances 2 s of looper time before checking that the login screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedGoogleSignInShowsTheServersMessage() {
        LoginMainActivity screen = loginMain("gl");
        googleSignIn(screen, "not-a-google-token");
        assertEquals("Google sign-in failed. Please try again.", alertText(screen));
        // A refused token starts no screen and leaves no token in the prefs.
        assertNull(Screens.nextStarted());
        assertNull(prefs().getString("token", null));
    }

    @Test
    public void consentOnlyForItsOwnFeatureDeclineAndAccept() {
        // With "ccs" but no "cs", no consent dialog appears and LoginActivity starts straight
        // away. So "cs" is not matched as part of "ccs".
        loginMain("gl,el,ccs").findViewById(R.id.email_login).performClick();
        assertTrue(Screens.dialogs().isEmpty());
        Screens.waitStarted(LoginActivity.class);

        LoginMainActivity screen = loginMain("gl,el,cs");
        screen.findViewById(R.id.email_login).performClick();
        // With "cs" the consent dialog with "Your data" is shown on the first tap.
        assertTrue(Screens.texts(screen).contains("Your data"));
        // Declining closes the dialog and starts nothing, so a second tap shows the dialog again.
        Screens.dialogs().get(0).findViewById(R.id.btnDecline).performClick();
        assertTrue(Screens.dialogs().isEmpty());
        assertNull(Screens.nextStarted());

        screen.findViewById(R.id.email_login).performClick();
        // Accepting closes the dialog and starts LoginActivity.
        Screens.dialogs().get(0).findViewById(R.id.btnAccept).performClick();
        assertTrue(Screens.dialogs().isEmpty());
        Screens.waitStarted(LoginActivity.class);
    }

    @Test
    public void policyLinkOpensItsPage() throws Exception {
        LoginMainActivity screen = loginMain("gl");
        Spanned policy = (Spanned) ((TextView) screen.findViewById(R.id.tvPolicy)).getText();
        // The click goes to the span that covers the first character of "Terms of Use".
        int at = policy.toString().indexOf("Terms of Use");
        policy.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(screen.findViewById(R.id.tvPolicy));
        Intent page = Screens.waitStarted(PageActivity.class);
        assertEquals("terms-of-use", page.getStringExtra("slug"));
        PageActivity pageScreen = Screens.start(page);
        // More than one text means the page content has loaded beside the title.
        waitFor(() -> Screens.texts(pageScreen).size() > 1);
        assertTrue(Screens.texts(pageScreen).contains("Terms of Use"));
        assertTrue(String.join("\n", Screens.texts(pageScreen)).contains("Tasks pay only"));
    }

    @Test
    public void emailSignIn() {
        server().user("eve@example.com", "Eve", null).password = "secret1";
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot link must start ForgetPasswordActivity, and the same LoginActivity instance
        // is then used for sign-in.
        screen.findViewById(R.id.forgot).performClick();
        Screens.waitStarted(ForgetPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.email)).setText("eve@example.com");
        ((EditText) screen.findViewById(R.id.password)).setText("wrong");
        screen.findViewById(R.id.login).performClick();
        // A wrong password shows the server's message and starts no screen.
        assertEquals("Wrong e-mail or password.", alertText(screen));
        assertNull(Screens.nextStarted());

        ((EditText) screen.findViewById(R.id.password)).setText("secret1");
        screen.findViewById(R.id.login).performClick();
        Screens.waitStarted(MainActivity.class);
        // The stored token must equal the session the server gave this user.
        assertEquals(server().users.get("eve@example.com").token, prefs().getString("token", null));
        assertTrue(screen.isFinishing());
    }
}
