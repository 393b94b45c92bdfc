// Stand-in for the app's server: promotions (countries and charges, create, reel check, update, list, report).
package server;

import static server.State.str;
import static server.StandInServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * data.json "promo": "types" (per kind: "charge" per watch-time unit past the "free" ones, and the
 * "files" it needs), "countries" (code, name, price in diamonds per view) and "ads" (promotions to
 * start with: owner e-mail, kind, fields, and per country views ordered and delivered).
 */
public class PromoRoutes implements StandInServer.Routes {
    static final Pattern REEL = Pattern.compile("https://www.instagram.com/reel/([A-Za-z0-9_-]+)/");

    /** Every promotion, by ad_id. */
    public static final Map<String, Promo> ads = new LinkedHashMap<>();

    /** A promotion: its fields as the app reads them (AdItem), and its delivery. */
    public static class Promo {
        public int id;
        public String ad_id, title, url, media, cta_text, cta_desc, asset, ad_format, created_at;
        public int status = 1, amount_paid, view_duration, all_country, target_impression, total_impression, ad_click;
        public int today, yesterday;
        public final List<Target> countries = new ArrayList<>();
        public transient String owner;
        public final transient Map<String, Req.Upload> files = new HashMap<>();
    }

    /** A country of a promotion: views ordered and delivered. */
    public static class Target {
        public String country_code, country_name;
        public int impression_cap, delivered_count, click;
    }

    @Override
    public void register(Map<String, StandInServer.Handler> r) {
        ads.clear();
        for (JsonElement e : promo().has("ads") ? promo().getAsJsonArray("ads") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Promo p = add(str(o, "owner"), str(o, "ad_format"), str(o, "title"), str(o, "url"), o.get("countries").getAsJsonArray());
            p.cta_desc = str(o, "cta_desc");
            p.view_duration = o.get("view_duration").getAsInt();
            p.amount_paid = o.get("amount_paid").getAsInt();
            p.today = o.get("today").getAsInt();
            p.yesterday = o.get("yesterday").getAsInt();
            p.ad_click = o.get("ad_click").getAsInt();
        }
        r.put("api/promo/countries", this::countries);
        r.put("api/promo/create", this::create);
        r.put("api/promo/verify_insta", this::verifyInsta);
        r.put("api/promo/update", this::update);
        r.put("api/promo/my", this::mine);
        r.put("api/promo/report", this::report);
    }

    static JsonObject promo() {
        return StandInServer.state().obj("promo");
    }

    /** The promotion kind a create names ("banner_ad" is the banner kind), or null. */
    static JsonObject type(String kind) {
        JsonObject types = promo().getAsJsonObject("types");
        return kind != null && types.has(kind) ? types.getAsJsonObject(kind) : null;
    }

    static JsonObject country(String code) {
        for (JsonElement e : promo().getAsJsonArray("countries"))
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    /** Records a promotion of these countries ({code, views[, delivered]}); its views and cost are theirs. */
    static Promo add(String owner, String kind, String title, String url, JsonArray countries) {
        Promo p = new Promo();
        p.id = ads.size() + 1;
        p.ad_id = "P" + (100 + p.id);
        p.owner = owner;
        p.ad_format = kind;
        p.title = title;
        p.url = url;
        p.created_at = LocalDate.now().toString();
        for (JsonElement e : countries) {
            JsonObject o = e.getAsJsonObject();
            Target t = new Target();
            t.country_code = o.get("code").getAsString();
            t.country_name = country(t.country_code).get("name").getAsString();
            t.impression_cap = o.get("views").getAsInt();
            t.delivered_count = o.has("delivered") ? o.get("delivered").getAsInt() : 0;
            p.target_impression += t.impression_cap;
            p.total_impression += t.delivered_count;
            if (t.country_code.equalsIgnoreCase("all")) p.all_country = 1;
            p.countries.add(t);
        }
        ads.put(p.ad_id, p);
        return p;
    }

    /** The countries a kind may target, and its watch-time charge; none for an unknown kind. */
    Object countries(Req q) {
        JsonObject type = type(q.param("type"));
        Map<String, Object> m = reply(type == null ? "202" : "201", type == null ? "Unknown promotion" : "OK");
        m.put("countries", type == null ? new JsonArray() : promo().get("countries"));
        m.put("coin", type != null && type.has("charge") ? type.get("charge").getAsInt() : 0);
        return m;
    }

    /**
     * Creates a promotion and charges its cost: each country's views times its price (rounded up)
     * plus the charge of the watch time past the free part. "202" for what is missing or what the
     * diamonds don't cover.
     */
    Object create(Req q) {
        JsonObject ad = JsonParser.parseString(q.param("ad")).getAsJsonObject();
        State.User u = q.user() != null ? q.user() : StandInServer.state().sessions.get(str(ad, "token"));
        if (u == null) return reply("202", "Your session has expired. Please sign in again.");
        String kind = "banner_ad".equals(str(ad, "type")) ? "banner" : str(ad, "type");
        JsonObject type = type(kind);
        if (type == null) return reply("202", "Unknown promotion");
        if (str(ad, "title") == null || str(ad, "title").isEmpty()) return reply("202", "Enter the ad title");
        if (type.has("files")) for (JsonElement f : type.getAsJsonArray("files"))
            if (!q.files.containsKey(f.getAsString())) return reply("202", "Missing file: " + f.getAsString());
        JsonArray countries = JsonParser.parseString(q.param("countries")).getAsJsonArray();
        if (countries.isEmpty()) return reply("202", "Add at least one target country");
        int cost = 0;
        for (JsonElement e : countries) {
            JsonObject c = country(e.getAsJsonObject().get("code").getAsString());
            int views = e.getAsJsonObject().get("views").getAsInt();
            if (c == null) return reply("202", "This country can't be targeted");
            if (views < 1) return reply("202", "Enter the views for each country");
            cost += (int) Math.ceil(views * c.get("price").getAsDouble());
        }
        int watch = ad.has("v3") && type.has("charge") ? Integer.parseInt(str(ad, "v3")) : 0;
        if (type.has("free")) cost += Math.max(0, watch - type.get("free").getAsInt()) * type.get("charge").getAsInt();
        if (u.diamonds < cost)
            return reply("202", "This promotion costs " + cost + " diamonds; you have " + u.diamonds + ".");
        Promo p = add(u.email, kind, str(ad, "title"), str(ad, "link"), countries);
        p.amount_paid = cost;
        p.view_duration = watch;
        p.files.putAll(q.files);
        boolean cta = kind.equals("video_ad") || kind.equals("inter_ad");
        p.cta_text = cta ? str(ad, "v4") : null;
        p.cta_desc = kind.equals("yt_vid") ? str(ad, "v4") : str(ad, "v5");
        p.asset = kind.equals("insta") ? str(ad, "v4") : null;
        p.media = q.files.containsKey("thumbnail_image") ? q.files.get("thumbnail_image").filename
                : kind.equals("web") ? str(ad, "v4") : null;
        u.diamonds -= cost;
        Map<String, Object> m = reply("201", "Your promotion is created. It starts after a review.");
        m.put("diamond", String.valueOf(u.diamonds));
        m.put("balance", String.valueOf(u.coins));
        return m;
    }

    /** A reel link of the form the app checks is verified: its id, and its thumbnail on this server. */
    Object verifyInsta(Req q) {
        Matcher m = REEL.matcher(String.valueOf(q.param("url")));
        if (!m.find()) return reply("202", "This is not an Instagram reel link.");
        String thumb = "images/reel/" + m.group(1) + ".jpg";
        StandInServer.ROUTES.put(thumb, x -> AdsRoutes.image(thumb));
        Map<String, Object> r = reply("201", StandInServer.baseUrl() + thumb);
        r.put("file", m.group(1));
        return r;
    }

    /** Changes the title, link and description ("v3") of the user's promotion "v4". */
    Object update(Req q) {
        JsonObject ad = JsonParser.parseString(q.param("ad")).getAsJsonObject();
        State.User u = q.user() != null ? q.user() : StandInServer.state().sessions.get(str(ad, "token"));
        Promo p = ads.get(String.valueOf(str(ad, "v4")));
        if (u == null || p == null || !u.email.equals(p.owner)) return reply("202", "Promotion not found");
        if (str(ad, "title") == null || str(ad, "title").isEmpty()) return reply("202", "Enter the ad title");
        p.url = str(ad, "link");
        p.cta_desc = str(ad, "v3");
        p.title = str(ad, "title");
        return reply("201", "Your promotion is updated.");
    }

    /** The user's promotions, grouped by kind. */
    Object mine(Req q) {
        State.User u = q.user();
        Map<String, List<Promo>> data = new LinkedHashMap<>();
        for (Promo p : ads.values())
            if (u != null && u.email.equals(p.owner)) data.computeIfAbsent(p.ad_format, k -> new ArrayList<>()).add(p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", u != null);
        m.put("data", data);
        return m;
    }

    /** One of the user's promotions: views today and yesterday, clicks, and delivery per country. */
    Object report(Req q) {
        State.User u = q.user();
        Promo p = ads.get(String.valueOf(q.param("id")));
        if (u == null || p == null || !u.email.equals(p.owner)) return reply("202", "Promotion not found");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", p.countries);
        m.put("today_count", String.valueOf(p.today));
        m.put("yesterday_count", String.valueOf(p.yesterday));
        m.put("ad_click", String.valueOf(p.ad_click));
        return m;
    }
}
