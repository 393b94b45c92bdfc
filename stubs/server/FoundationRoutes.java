// Stand-in for the app's server: config, home, global message, login, task credit, task limit, ad log.
package server;

import static server.StandInServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FoundationRoutes implements StandInServer.Routes {
    /** getTaskLimit's task types. */
    static final List<String> LIMIT_TYPES = List.of("", "video", "mquiz", "scratch");

    @Override
    public void register(Map<String, StandInServer.Handler> r) {
        r.put("api/config", this::config);
        r.put("api/home", this::home);
        r.put("api/global_msg", this::globalMsg);
        r.put("api/login", this::login);
        r.put("api/credit", this::credit);
        r.put("api/task_limit", this::taskLimit);
        r.put("api/ad_log", this::adLog);
    }

    static State state() {
        return StandInServer.state();
    }

    /** "401" for a blocked user; else the config, the ad networks and, for a valid token, the user. */
    Object config(Req q) {
        State.User u = q.user();
        if (u != null && u.blocked != null) return reply("401", u.blocked);
        Map<String, Object> m = reply("201", "OK");
        m.put("data", state().obj("config"));
        m.put("ad_list", state().data.get("ads"));
        if (u != null) m.put("userData", u.json(false));
        return m;
    }

    /** The home categories in the asked language, else in English. */
    Object home(Req q) {
        JsonObject home = state().obj("home");
        String lang = q.param("lang");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("data", lang != null && home.has(lang) ? home.get(lang) : home.get("en"));
        return m;
    }

    /** The messages for a signed-in user: those for everyone and those for the user's plan. */
    Object globalMsg(Req q) {
        State.User u = q.user();
        JsonArray out = new JsonArray();
        if (u == null || !state().data.has("global_msg")) return out;
        for (JsonElement e : state().data.getAsJsonArray("global_msg")) {
            String to = State.str(e.getAsJsonObject(), "audience");
            if (to == null || to.equals("all") || to.equals(u.premium ? "premium" : "free")) out.add(e);
        }
        return out;
    }

    /**
     * "G": id_token is a Google id token (JWT) whose payload carries the e-mail (not verified here).
     * Else id_token is the e-mail and password its password; a new e-mail signs up.
     */
    Object login(Req q) {
        String type = q.param("type"), token = q.param("id_token");
        int known = state().users.size();
        State.User u;
        if ("G".equals(type)) {
            JsonObject claims = jwtPayload(token);
            String email = claims == null ? null : State.str(claims, "email");
            if (email == null) return reply("202", "Google sign-in failed. Please try again.");
            u = state().user(email, State.str(claims, "name"), q.param("cc"));
        } else {
            String password = q.param("password");
            if (token == null || !token.contains("@")) return reply("202", "Please enter a valid e-mail address.");
            if (password == null || password.isEmpty()) return reply("202", "Please enter your password.");
            boolean isNew = !state().users.containsKey(token.trim().toLowerCase());
            u = state().user(token, null, q.param("cc"));
            if (isNew) u.password = password;
            else if (!password.equals(u.password)) return reply("202", "Wrong e-mail or password.");
        }
        if (u.blocked != null) return reply("401", u.blocked);
        state().signIn(u);
        Map<String, Object> m = reply("201", "Welcome, " + u.name + "!");
        Map<String, Object> user = u.json(true);
        if (state().users.size() > known) user.putAll(StartRoutes.welcomeBonus(u));
        m.put("user", user);
        return m;
    }

    /** The credit rule of a task (data.json "credit"): coin, diamond, limit, premium_limit, ... */
    static JsonObject rule(String task) {
        JsonObject credit = state().obj("credit");
        return task != null && credit.has(task) ? credit.getAsJsonObject(task) : null;
    }

    static int total(State.User u, JsonObject rule) {
        return u.premium && rule.has("premium_limit") ? rule.get("premium_limit").getAsInt() : rule.get("limit").getAsInt();
    }

    static int intOf(JsonObject o, String key, int def) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : def;
    }

    /** The item of a task list (data.json "tasks".&lt;task&gt;) with this id, or null. */
    static JsonObject taskItem(String task, String id) {
        JsonObject tasks = state().obj("tasks");
        if (id == null || !tasks.has(task)) return null;
        for (JsonElement e : tasks.getAsJsonArray(task))
            if (id.equals(State.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /**
     * Credits a finished task: "203" at the day's limit; list tasks (video/web/game) credit their
     * item's coins once a day; scratch credits the scratched points within scratch_coin; others
     * credit the rule's coins.
     */
    Object credit(Req q) {
        State.User u = q.user();
        if (u == null) return reply("202", "Your session has expired. Please sign in again.");
        if (u.blocked != null) return reply("401", u.blocked);
        String task = q.param("task"), item = q.param("item");
        JsonObject rule = rule(task);
        if (rule == null) return reply("202", "Unknown task.");
        int total = total(u, rule), done = u.doneToday(task);
        if (done >= total) return reply("203", "You have reached today's limit for this task.");
        int coins = intOf(rule, "coin", 0);
        String key = null;
        if (task.equals("scratch")) {
            String[] range = State.str(rule, "scratch_coin").split("-");
            int min = Integer.parseInt(range[0]), max = Integer.parseInt(range[range.length - 1]);
            coins = q.intParam("extra", -1);
            if (coins < min || coins > max) return reply("202", "Invalid scratch card.");
        } else if (state().obj("tasks").has(task)) {
            JsonObject t = taskItem(task, item);
            if (t == null) return reply("202", "This task is no longer available.");
            if (u.doneToday(task, item)) return reply("202", "You have already completed this task today.");
            coins = intOf(t, "coin", coins);
            key = item;
        }
        int diamonds = intOf(rule, "diamond", 0);
        u.coins += coins;
        u.diamonds += diamonds;
        u.markDone(task, key);
        Map<String, Object> m = reply("201", "You earned " + coins + " coins!");
        m.put("balance", String.valueOf(u.coins));
        m.put("diamond", String.valueOf(u.diamonds));
        m.put("limit", done + 1);
        m.put("total", total);
        if (task.equals("game")) m.put("remove", "true");
        return m;
    }

    /** Today's count and total of a timed task (type 1 video, 2 math quiz, 3 scratch) and its settings. */
    Object taskLimit(Req q) {
        State.User u = q.user();
        if (u == null) return reply("202", "Your session has expired. Please sign in again.");
        int type = q.intParam("type", 0);
        JsonObject rule = type > 0 && type < LIMIT_TYPES.size() ? rule(LIMIT_TYPES.get(type)) : null;
        if (rule == null) return reply("202", "Unknown task.");
        int total = total(u, rule), done = u.doneToday(LIMIT_TYPES.get(type));
        Map<String, Object> m = reply(done < total ? "201" : "203",
                done < total ? "OK" : "You have reached today's limit for this task.");
        m.put("ads", State.str(rule, "ads"));
        m.put("interval", intOf(rule, "interval", 0));
        m.put("ad_interval", intOf(rule, "ad_interval", -1));
        m.put("limit", done);
        m.put("total", total);
        m.put("scratch_coin", State.str(rule, "scratch_coin"));
        return m;
    }

    /** Records an ad's close ("0") or click ("1"). */
    Object adLog(Req q) {
        if (q.param("ad_id") == null || q.param("action") == null) return reply("202", "Missing ad.");
        State.User u = q.user();
        Map<String, String> log = new LinkedHashMap<>();
        log.put("ad_id", q.param("ad_id"));
        log.put("action", q.param("action"));
        log.put("type", q.param("type"));
        log.put("user", u == null ? null : u.id);
        state().adLogs.add(log);
        return reply("201", "Logged");
    }

    /** The payload of a JWT-shaped token, or null. */
    static JsonObject jwtPayload(String token) {
        try {
            String[] parts = token.split("\\.");
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
