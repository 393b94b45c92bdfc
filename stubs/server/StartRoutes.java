// Stand-in for the app's server: password reset with an e-mailed OTP, and the static pages.
package server;

import static server.StandInServer.reply;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StartRoutes implements StandInServer.Routes {
    /** The OTP last sent to each e-mail (the stand-in's "mail box"). */
    public static final Map<String, String> OTPS = new HashMap<>();
    static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Map<String, StandInServer.Handler> r) {
        OTPS.clear();
        r.put("api/password/otp", this::sendOtp);
        r.put("api/password/verify", this::verifyOtp);
        r.put("api/password/reset", this::reset);
        r.put("api/page", this::page);
    }

    static String email(Req q) {
        return String.valueOf(q.param("email")).trim().toLowerCase(Locale.ROOT);
    }

    /** A new 6-digit OTP for a known e-mail (an earlier one stops working). */
    Object sendOtp(Req q) {
        String email = email(q);
        if (!StandInServer.state().users.containsKey(email)) return reply("202", "No account is registered with this e-mail.");
        String otp = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        OTPS.put(email, otp);
        System.out.println("stand-in mail to " + email + ": your OTP is " + otp);
        return reply("201", "An OTP has been sent to " + email + ".");
    }

    Object verifyOtp(Req q) {
        String otp = OTPS.get(email(q));
        if (otp == null || !otp.equals(q.param("otp"))) return reply("202", "The OTP is wrong or has expired.");
        return reply("201", "OTP verified. Choose a new password.");
    }

    /** Sets the password when the OTP is still the valid one; the OTP is then used up. */
    Object reset(Req q) {
        String email = email(q), otp = OTPS.get(email), password = q.param("password");
        if (otp == null || !otp.equals(q.param("otp"))) return reply("202", "The OTP is wrong or has expired.");
        if (password == null || password.length() < 6) return reply("202", "The password needs at least 6 characters.");
        StandInServer.state().users.get(email).password = password;
        OTPS.remove(email);
        return reply("201", "Your password has been updated. Please sign in.");
    }

    /** Credits a new account's welcome bonus (data.json "welcome") and returns it as the app stores it. */
    static Map<String, Object> welcomeBonus(State.User u) {
        JsonObject w = StandInServer.state().obj("welcome");
        Map<String, Object> m = new HashMap<>();
        m.put("wl_bonus", FoundationRoutes.intOf(w, "coins", 0));
        m.put("wl_dbonus", FoundationRoutes.intOf(w, "diamonds", 0));
        m.put("app_currency", State.str(w, "app_currency"));
        m.put("store_currency", State.str(w, "store_currency"));
        u.coins += FoundationRoutes.intOf(w, "coins", 0);
        u.diamonds += FoundationRoutes.intOf(w, "diamonds", 0);
        m.put("balance", String.valueOf(u.coins));
        m.put("diamond", String.valueOf(u.diamonds));
        return m;
    }

    /** data.json "pages": slug -> content (HTML). */
    Object page(Req q) {
        JsonObject pages = StandInServer.state().obj("pages");
        String slug = q.param("slug");
        if (slug == null || !pages.has(slug)) return reply("202", "This page does not exist.");
        Map<String, Object> m = reply("201", "OK");
        m.put("content", State.str(pages, slug));
        return m;
    }
}
