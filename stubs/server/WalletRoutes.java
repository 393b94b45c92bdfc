// Stand-in for the app's server: promo codes, redeem items and redemptions, FAQ, leaderboards, account deletion.
package server;

import static server.FoundationRoutes.intOf;
import static server.StandInServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WalletRoutes implements StandInServer.Routes {
    /** "userId:code" of used promo codes, "userId:item" of redeemed one-time items. */
    final Set<String> used = new HashSet<>();
    /** {user, item, coin, detail} per accepted redemption. */
    public final List<Map<String, String>> redemptions = new ArrayList<>();

    @Override
    public void register(Map<String, StandInServer.Handler> r) {
        r.put("api/promo_code", this::promoCode);
        r.put("api/redeem/items", this::redeemItems);
        r.put("api/redeem", this::redeem);
        r.put("api/faq", this::faqList);
        r.put("api/faq/detail", this::faqDetail);
        r.put("api/leaderboards", q -> StandInServer.state().data.get("leaderboards"));
        r.put("api/leaderboard", this::leaderboard);
        r.put("api/leaderboard/prizes", this::prizes);
        r.put("api/account/delete", this::deleteAccount);
        for (JsonElement e : list("redeem")) {
            String file = State.str(e.getAsJsonObject(), "image");
            r.put("images/" + file, q -> AdsRoutes.image(file));
        }
    }

    static JsonArray list(String key) {
        State s = StandInServer.state();
        return s.data.has(key) ? s.data.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject find(String key, String field, String value) {
        for (JsonElement e : list(key))
            if (value != null && value.equalsIgnoreCase(State.str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    /** "402" with tp (tasks required) and tc (tasks the user has completed) while tc < tp, else null. */
    static Map<String, Object> tasksNeeded(State.User u, int tp) {
        int tc = u.done.values().stream().mapToInt(Integer::intValue).sum();
        if (tc >= tp) return null;
        Map<String, Object> m = reply("402", "Complete " + (tp - tc) + " more tasks to unlock this.");
        m.put("tp", String.valueOf(tp));
        m.put("tc", String.valueOf(tc));
        return m;
    }

    static Map<String, Object> wallet(State.User u, String message) {
        Map<String, Object> m = reply("201", message);
        m.put("balance", String.valueOf(u.coins));
        m.put("diamond", String.valueOf(u.diamonds));
        return m;
    }

    /** data.json "promo_codes": {code, coins, diamonds, tasks}; each user may use a code once. */
    Object promoCode(Req q) {
        State.User u = q.user();
        if (u == null) return reply("202", "Your session has expired. Please sign in again.");
        JsonObject c = find("promo_codes", "code", q.param("code") == null ? null : q.param("code").trim());
        if (c == null) return reply("202", "Invalid promo code.");
        String key = u.id + ":code:" + State.str(c, "code");
        if (used.contains(key)) return reply("202", "You have already used this promo code.");
        Map<String, Object> need = tasksNeeded(u, intOf(c, "tasks", 0));
        if (need != null) return need;
        used.add(key);
        u.coins += intOf(c, "coins", 0);
        u.diamonds += intOf(c, "diamonds", 0);
        return wallet(u, "You got " + intOf(c, "coins", 0) + " coins!");
    }

    /** The items of a redeem category (data.json "redeem", each with its "category"). */
    Object redeemItems(Req q) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("redeem"))
            if (String.valueOf(q.param("category_id")).equals(State.str(e.getAsJsonObject(), "category"))) out.add(e);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", out);
        return m;
    }

    /** Redeems an item: premium-only items need premium, the balance must cover the coins, then they are deducted. */
    Object redeem(Req q) {
        State.User u = q.user();
        if (u == null) return reply("202", "Your session has expired. Please sign in again.");
        JsonObject item = find("redeem", "id", q.param("item_id"));
        if (item == null) return reply("202", "This reward is no longer available.");
        String key = u.id + ":item:" + State.str(item, "id");
        if (intOf(item, "is_premium", 0) == 1 && !u.premium) return reply("202", "This reward is for premium members only.");
        if (intOf(item, "is_onetime", 0) == 1 && used.contains(key)) return reply("202", "You have already redeemed this reward.");
        int coin = intOf(item, "coin", 0);
        if (u.coins < coin) return reply("202", "You need " + (coin - u.coins) + " more coins to redeem this reward.");
        Map<String, Object> need = tasksNeeded(u, intOf(item, "tasks", 0));
        if (need != null) return need;
        String detail = q.param("detail");
        if (detail == null || detail.trim().isEmpty()) return reply("202", "Please enter your payout details.");
        u.coins -= coin;
        used.add(key);
        redemptions.add(Map.of("user", u.id, "item", State.str(item, "id"), "coin", String.valueOf(coin), "detail", detail));
        return wallet(u, "Your request for " + State.str(item, "title") + " " + State.str(item, "amount") + " has been received.");
    }

    /** data.json "faq" paged (page from 1, per_page), optionally of one category; excerpts from the content. */
    Object faqList(Req q) {
        int page = Math.max(1, q.intParam("page", 1)), per = Math.max(1, q.intParam("per_page", 20));
        List<Map<String, Object>> all = new ArrayList<>();
        JsonArray faq = list("faq");
        for (int i = 0; i < faq.size(); i++) {
            JsonObject f = faq.get(i).getAsJsonObject();
            String cat = q.param("category");
            if (cat != null && !cat.equals(State.str(f, "category_slug"))) continue;
            String text = String.valueOf(State.str(f, "content")).replaceAll("<[^>]*>", "");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("title", State.str(f, "title"));
            m.put("slug", State.str(f, "slug"));
            m.put("excerpt", text.length() > 80 ? text.substring(0, 80) + "…" : text);
            m.put("video_url", State.str(f, "video_url"));
            m.put("category_slug", State.str(f, "category_slug"));
            all.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("data", all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per)));
        m.put("meta", Map.of("page", page, "per_page", per, "total", all.size()));
        return m;
    }

    Object faqDetail(Req q) {
        JsonObject f = find("faq", "slug", q.param("slug"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", f != null);
        if (f != null) m.put("data", Map.of("faq", f, "media", new JsonArray()));
        return m;
    }

    /** The prize split of a board: its "fixed" places, then its buckets' share of what is left. */
    static List<Map<String, Object>> prizeRows(JsonObject board, int[] summary) {
        JsonObject rs = board.getAsJsonObject("reward_structure");
        int pool = intOf(board, "prize_pool", 0), fixedSum = 0, paid = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : rs.getAsJsonObject("fixed").entrySet()) {
            int amount = e.getValue().getAsInt();
            fixedSum += amount;
            rows.add(row("fixed", e.getKey(), 1, amount, amount));
        }
        int base = pool - fixedSum;
        for (JsonElement e : rs.getAsJsonArray("buckets")) {
            JsonObject b = e.getAsJsonObject();
            String[] r = State.str(b, "range").split("-");
            int count = Integer.parseInt(r[1]) - Integer.parseInt(r[0]) + 1, total = base * intOf(b, "percent", 0) / 100;
            Map<String, Object> row = row("bucket", State.str(b, "range"), count, total, total / count);
            row.put("percent", intOf(b, "percent", 0));
            row.put("base_remaining_before", base);
            row.put("leftover", total - total / count * count);
            paid += total / count * count;
            rows.add(row);
        }
        summary[0] = fixedSum;
        summary[1] = base;
        summary[2] = fixedSum + paid;
        return rows;
    }

    static Map<String, Object> row(String type, String range, int count, int total, int perUser) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("range", range);
        m.put("count", count);
        m.put("total", total);
        m.put("per_user", perUser);
        return m;
    }

    /** What place pos would win under these rows. */
    static int reward(List<Map<String, Object>> rows, int pos) {
        for (Map<String, Object> r : rows) {
            String[] range = ((String) r.get("range")).split("-");
            if (pos >= Integer.parseInt(range[0]) && pos <= Integer.parseInt(range[range.length - 1])) return (int) r.get("per_user");
        }
        return 0;
    }

    /** A board's config, its entries ranked by refers (data.json "leaders".&lt;id&gt;) and the asking user's standing. */
    Object leaderboard(Req q) {
        JsonObject board = find("leaderboards", "id", q.param("id"));
        if (board == null) return Map.of("status", 202, "message", "No such leaderboard.");
        List<Map<String, Object>> rows = prizeRows(board, new int[3]);
        List<JsonObject> entries = new ArrayList<>();
        JsonObject all = StandInServer.state().obj("leaders");
        if (all.has(q.param("id"))) for (JsonElement e : all.getAsJsonArray(q.param("id"))) entries.add(e.getAsJsonObject().deepCopy());
        entries.sort((a, b) -> intOf(b, "refers", 0) - intOf(a, "refers", 0));
        State.User u = q.user();
        Map<String, Object> mine = new LinkedHashMap<>();
        for (int i = 0; i < entries.size(); i++) {
            JsonObject l = entries.get(i);
            l.addProperty("position", i + 1);
            l.addProperty("potential_reward", reward(rows, i + 1));
            if (u != null && u.email.equalsIgnoreCase(State.str(l, "email"))) {
                mine.put("my_refers", intOf(l, "refers", 0));
                mine.put("my_position", i + 1);
                mine.put("my_potential_reward", reward(rows, i + 1));
            }
            l.remove("email");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("config", board);
        data.put("my_summary", mine);
        data.put("leaders", entries);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 201);
        m.put("message", "OK");
        m.put("data", data);
        return m;
    }

    Object prizes(Req q) {
        JsonObject board = find("leaderboards", "id", q.param("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", board != null);
        if (board == null) return m;
        int[] summary = new int[3];
        int pool = intOf(board, "prize_pool", 0);
        m.put("prize_pool", pool);
        m.put("rows", prizeRows(board, summary));
        m.put("summary", Map.of("prize_pool", pool, "fixed_sum", summary[0], "base_remaining", summary[1], "totals_sum", summary[2], "final_remaining", pool - summary[2]));
        return m;
    }

    /** Deletes the signed-in user's account and ends its session. */
    Object deleteAccount(Req q) {
        State.User u = q.user();
        if (u == null) return reply("202", "Your session has expired. Please sign in again.");
        State s = StandInServer.state();
        s.users.remove(u.email);
        s.sessions.remove(u.token);
        return reply("201", "Your account has been deleted.");
    }
}
