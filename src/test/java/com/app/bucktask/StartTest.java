/*
 * Builds SplashActivity against the test server and checks which screen it starts, depending on
 * whether a user is signed in, the state of the account, and keys in the server's config object.
 * The config helper edits that shared JSON in place, so each test that changes a key restores the
 * old value in a finally block, keeping later tests on the default config. Started intents are
 * consumed from the application's queue in order, so each waitStarted matches the splash that was
 * just built.
 */
package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.app.bucktask.ui.MainActivity;
import com.app.bucktask.ui.SplashActivity;
import com.app.bucktask.ui.WarningActivity;
import com.app.bucktask.ui.account.LoginMainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash routes by the config; the warning screen shows the server's message. */
public class StartTest extends AppTest {

    /**
     * Fully set up, so the splash's requests begin at once.
     */
    static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Sets a config key for one test (null removes it) and returns the old value. */
    static JsonElement config(String key, Object value) {
        // The config object is shared server data, so the change lasts until it is restored.
        JsonObject config = server().data.getAsJsonObject("config");
        // remove returns the previous value, or null when the key was absent; passing that back
        // later removes the key again or puts the old value back.
        JsonElement old = config.remove(key);
        // Values that are not JSON must be numbers; config("skip_btn", 0) stores the primitive 0,
        // while a String would fail the cast.
        if (value != null) config.add(key, value instanceof JsonElement ? (JsonElement) value : new JsonPrimitive((Number) value));
        return old;
    }

    @Test
    public void routesToLoginMainOrWarning() throws Exception {
        // With no user signed in, the splash goes to LoginMainActivity; the wait for home_cache
        // lets that background load finish before the next splash starts.
        splash();
        Screens.waitStarted(LoginMainActivity.class);
        waitFor(() -> prefs().getString("home_cache", null) != null);

        // A signed-in account goes straight to the home screen.
        signIn("routes@example.com");
        splash();
        Screens.waitStarted(MainActivity.class);

        // A blocked account goes to WarningActivity, which is then started from the same intent to
        // read the server's message.
        signIn("blocked@example.com");
        splash();
        Intent warning = Screens.waitStarted(WarningActivity.class);
        WarningActivity screen = Screens.start(warning);
        assertTrue(Screens.texts(screen).contains("Your account has been blocked for breaking the rules."));
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingConfigKeyLeavesTheSplash() {
        // Without banner_id the splash stays where it is: it starts nothing and does not finish,
        // and no features are stored, though the home cache is still written.
        JsonElement old = config("banner_id", null);
        try {
            SplashActivity splash = splash();
            waitFor(() -> prefs().getString("home_cache", null) != null);
            assertNull(Screens.nextStarted());
            assertFalse(splash.isFinishing());
            assertNull(prefs().getString("features", null));
        } finally {
            // Restored even when an assertion fails, so the other tests see the key again.
            config("banner_id", old);
        }
    }

    /**
     * Waits for the fragment tagged my_dialog and checks that no screen was started, because the
     * dialog holds the route until the user answers.
     */
    static View updateDialog(SplashActivity splash) {
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("my_dialog")) != null);
        assertNull(Screens.nextStarted());
        return dialog[0].requireView();
    }

    @Test
    public void updateDialogModes() throws Exception {
        // Each call returns the old value, which the finally block passes back to restore it.
        JsonElement mode = config("up_mode", 1), version = config("up_version", 2), skip = config("skip_btn", 1);
        try {
            // an install already at up_version is not asked to update
            shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).setLongVersionCode(2);
            splash();
            Screens.waitStarted(LoginMainActivity.class);
            // Lowers the installed version to 1 so that every later splash sees an older install
            // than up_version.
            shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).setLongVersionCode(1);

            // Mode 1 with skip_btn 1 shows both the update and the skip button, and skip continues
            // to login.
            View dialog = updateDialog(splash());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.update).getVisibility());
            dialog.findViewById(R.id.skip).performClick();
            Screens.waitStarted(LoginMainActivity.class);

            // With skip_btn 0 the update stays but the skip button is gone.
            config("skip_btn", 0);
            dialog = updateDialog(splash());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.update).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.skip).getVisibility());

            // Mode 2 hides the update button and shows the new-version message; close finishes the
            // splash.
            config("up_mode", 2);
            SplashActivity splash = splash();
            dialog = updateDialog(splash);
            assertEquals(View.GONE, dialog.findViewById(R.id.update).getVisibility());
            assertTrue(Screens.texts(splash).contains("A new version is available."));
            dialog.findViewById(R.id.close).performClick();
            assertTrue(splash.isFinishing());
        } finally {
            config("up_mode", mode);
            config("up_version", version);
            config("skip_btn", skip);
        }
    }
}
