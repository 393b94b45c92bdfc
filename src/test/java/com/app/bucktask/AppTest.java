package com.app.bucktask;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.app.bucktask.services.Webapi;
import com.techappinnovation.lib.req.Api;
import com.techappinnovation.lib.req.ApiConstants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import server.State;

/**
 * Base of the app's tests: one stand-in server on loopback for the whole run, the app pointed at
 * it before it starts, and helpers to wait for replies and to read or seed the server's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // Runs at class load, before any test builds the app, so the app uses this server from its
        // first start.
        try {
            // Port 0 lets the system pick a free port; the returned URL carries it.
            String url = StandInServer.start(0);
            System.setProperty("bucktask.server", url);
            Webapi.BASE_URL = url;
            // Image URLs are built under the same server address.
            Webapi.IMAGES = url + "images/";
        } catch (Exception e) {
            // A server that fails to start fails every test, instead of letting them reach the
            // network.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Before
    public void pointAtServer() {
        // Reset before each test so a base URL or token set by an earlier test does not carry
        // over.
        ApiConstants.setBaseUrl(Webapi.BASE_URL);
        Api.setToken(null);
    }

    /** The server's in-memory state. */
    public static State server() {
        return StandInServer.state();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The prefs the app and the library share. */
    public static SharedPreferences prefs() {
        Context c = context();
        // The default preferences file name: the package name plus "_preferences".
        return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Makes (or finds) a user on the server with a new session, and stores that session in the prefs. */
    public static State.User signIn(String email) {
        State.User u = server().user(email, null, null);
        server().signIn(u);
        // Balance and diamond are stored as strings, premium as a boolean.
        prefs().edit().putString("token", u.token).putString("user_id", u.id).putString("email", u.email)
                .putString("name", u.name).putString("cc", u.cc).putString("balance", String.valueOf(u.coins))
                .putString("diamond", String.valueOf(u.diamonds)).putBoolean("premium", u.premium).apply();
        return u;
    }

    /** A JWT-shaped Google id token whose payload carries the e-mail (the server does not verify it). */
    public static String googleIdToken(String email) {
        String payload = "{\"email\":\"" + email + "\",\"name\":\"Ann\"}";
        // Header and signature are fixed; the payload uses URL-safe Base64 without padding or line
        // breaks, as JWT segments do.
        return "eyJhbGciOiJSUzI1NiJ9." + android.util.Base64.encodeToString(payload.getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING) + ".sig";
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Callbacks posted to the main thread, such as network replies, run only when the
            // looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is wall-clock time, not looper time.
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                // Gives the network threads time to answer between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
