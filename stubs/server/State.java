// Stand-in for the app's server: its in-memory state (users, sessions, ad logs) and starting data.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {
    /** data.json as loaded; areas read their own top-level keys. */
    public final JsonObject data;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    /** {ad_id, action, type, user} per logged ad action. */
    public final List<Map<String, String>> adLogs = new ArrayList<>();
    int nextId = 1;

    public static class User {
        public String id, email, name, password, cc, token;
        /** Non-null: the account is blocked, with this message. */
        public String blocked;
        public int coins, diamonds;
        public boolean premium;
        /** "date:task" -> count, and "date:task:item" of items done. */
        final Map<String, Integer> done = new HashMap<>();
        final Set<String> doneItems = new HashSet<>();

        public int doneToday(String task) {
            return done.getOrDefault(LocalDate.now() + ":" + task, 0);
        }

        public boolean doneToday(String task, String item) {
            return doneItems.contains(LocalDate.now() + ":" + task + ":" + item);
        }

        public void markDone(String task, String item) {
            done.merge(LocalDate.now() + ":" + task, 1, Integer::sum);
            if (item != null) doneItems.add(LocalDate.now() + ":" + task + ":" + item);
        }

        /** The user as the app stores it (withToken: after a sign-in). */
        public Map<String, Object> json(boolean withToken) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("name", name);
            m.put("email", email);
            m.put("cc", cc);
            m.put("balance", String.valueOf(coins));
            m.put("diamond", String.valueOf(diamonds));
            m.put("premium", premium);
            if (withToken) m.put("token", token);
            return m;
        }
    }

    State(JsonObject data) {
        this.data = data;
        if (data.has("users")) for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = user(o.get("email").getAsString(), str(o, "name"), str(o, "cc"));
            u.password = str(o, "password");
            u.blocked = str(o, "blocked");
            u.coins = o.has("coins") ? o.get("coins").getAsInt() : 0;
            u.diamonds = o.has("diamonds") ? o.get("diamonds").getAsInt() : 0;
            u.premium = o.has("premium") && o.get("premium").getAsBoolean();
        }
    }

    /** The user of this e-mail, created (signed up) if new. */
    public User user(String email, String name, String cc) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        User u = users.get(key);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextId++);
            u.email = key;
            u.name = name != null && !name.isEmpty() ? name : key.substring(0, Math.max(0, key.indexOf('@')));
            u.cc = cc != null && !cc.isEmpty() ? cc : "in";
            users.put(key, u);
        }
        return u;
    }

    /** Starts a new session for u (the old token stops working) and returns its token. */
    public String signIn(User u) {
        if (u.token != null) sessions.remove(u.token);
        u.token = UUID.randomUUID().toString();
        sessions.put(u.token, u);
        return u.token;
    }

    /** data.json's object at key, or an empty one. */
    public JsonObject obj(String key) {
        return data.has(key) ? data.getAsJsonObject(key) : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
