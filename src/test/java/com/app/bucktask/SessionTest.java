package com.app.bucktask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.techappinnovation.lib.auth.GetAuth;
import com.techappinnovation.lib.auth.User;
import com.techappinnovation.lib.listener.onConfigResponse;
import com.techappinnovation.lib.listener.onServerResponse;
import com.techappinnovation.lib.req.ApiConstants;
import com.techappinnovation.lib.req.call.DefResponse;
import com.techappinnovation.lib.req.call.configResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import com.app.bucktask.services.Webapi;
import server.State;

import retrofit2.Call;

/** Sign-in, config and task credit against the stand-in server, as the screens call them. */
public class SessionTest extends AppTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    String[] reply;

    onServerResponse replyTo() {
        return new onServerResponse() {
            @Override
            public void onSuccess(String code, String message, JSONObject data) {
                reply = new String[]{code, message, data.toString()};
            }

            @Override
            public void onFailure(Call<DefResponse> call, Throwable t, String message) {
                reply = new String[]{"fail", message, null};
            }
        };
    }

    static String googleIdToken(String email) {
        String payload = "{\"email\":\"" + email + "\",\"name\":\"Ann\"}";
        return "eyJhbGciOiJSUzI1NiJ9." + Base64.encodeToString(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
    }

    String[] config() {
        Object[][] got = new Object[1][];
        GetAuth.config(activity, null, prefs(), new onConfigResponse() {
            @Override
            public void onSuccess(String status, String message, JSONObject data, List<configResponse.Ad> adList, JSONObject userData) {
                got[0] = new Object[]{status, message, userData};
            }

            @Override
            public void onFailure(Call<configResponse> call, Throwable t, String errorMessage) {
                got[0] = new Object[]{"fail", errorMessage, null};
            }
        });
        waitFor(() -> got[0] != null);
        return new String[]{(String) got[0][0], (String) got[0][1], got[0][2] == null ? null : got[0][2].toString()};
    }

    @Test
    public void googleLoginStoresSessionThatConfigRecognises() {
        assertNull(config()[2]);

        GetAuth.login(activity, "G", googleIdToken("ann@example.com"), null, null, prefs(), replyTo());
        waitFor(() -> reply != null);
        assertEquals("201", reply[0]);
        String token = User.tok(activity);
        assertEquals(server().users.get("ann@example.com").token, token);
        assertEquals("Ann", prefs().getString("name", null));

        server().users.get("ann@example.com").coins = 70;
        String[] cfg = config();
        assertEquals("201", cfg[0]);
        assertTrue(cfg[2].contains("ann@example.com"));
        assertEquals("70", prefs().getString("balance", null));
    }

    @Test
    public void emailLoginSignsUpThenNeedsTheSamePassword() {
        GetAuth.login(activity, "E", "bob@example.com", "pw1", null, prefs(), replyTo());
        waitFor(() -> reply != null);
        assertEquals("201", reply[0]);

        reply = null;
        prefs().edit().clear().apply();
        GetAuth.login(activity, "E", "bob@example.com", "wrong", null, prefs(), replyTo());
        waitFor(() -> reply != null);
        assertEquals("202", reply[0]);
        assertEquals("", User.tok(activity));
    }

    @Test
    public void blockedUserGets401WithItsMessage() {
        signIn("blocked@example.com");
        String[] cfg = config();
        assertEquals("401", cfg[0]);
        assertNotNull(server().users.get("blocked@example.com").blocked, cfg[1]);
        assertEquals(server().users.get("blocked@example.com").blocked, cfg[1]);
    }

    String[] credit() {
        reply = null;
        GetAuth.creditApi(activity, "mquiz", null, null, null, prefs(), replyTo());
        waitFor(() -> reply != null);
        return reply;
    }

    @Test
    public void creditCountsTowardsTheDaysLimitAndFailuresBecomeMessages() throws Exception {
        State.User u = signIn("quiz@example.com");
        for (int i = 0; i < 9; i++) u.markDone("mquiz", null);

        String[] r = credit();
        assertEquals("201", r[0]);
        JSONObject json = new JSONObject(r[2]);
        assertEquals("5", json.getString("balance"));
        assertEquals(10, json.getInt("limit"));
        assertEquals(10, json.getInt("total"));
        assertEquals("203", credit()[0]);
        assertEquals(5, u.coins);

        ApiConstants.setBaseUrl(Webapi.BASE_URL + "nothing/");
        assertEquals("fail", credit()[0]);
        assertTrue(reply[1], reply[1].contains("404"));

        ApiConstants.setBaseUrl("http://127.0.0.1:1/");
        assertEquals("fail", credit()[0]);
        assertTrue(reply[1], reply[1].startsWith("Unable to reach the server"));
    }
}
