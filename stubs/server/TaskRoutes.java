// Stand-in for the app's server: task lists (videos per country, websites, games, daily offers), offer proofs, membership.
package server;

import static server.StandInServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaskRoutes implements StandInServer.Routes {
    /** Proofs sent for daily offers: user, offer, message, file name and size. */
    public final List<Map<String, Object>> proofs = new ArrayList<>();

    @Override
    public void register(Map<String, StandInServer.Handler> r) {
        r.put("api/tasks/video", q -> list(q, "video"));
        r.put("api/tasks", q -> list(q, q.param("type")));
        r.put("api/daily_offer/submit", this::submitOffer);
        r.put("api/membership", this::membership);
    }

    static State state() {
        return StandInServer.state();
    }

    /**
     * The items of data.json "tasks".&lt;task&gt; the user has not done today (an item with "cc" only
     * for those countries), without their secret codes; int status 203 at the day's limit.
     */
    Object list(Req q, String task) {
        State.User u = q.user();
        JsonObject rule = FoundationRoutes.rule(task);
        boolean atLimit = u != null && rule != null && u.doneToday(task) >= FoundationRoutes.total(u, rule);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", u == null ? 202 : atLimit ? 203 : 201);
        m.put("ad", rule == null ? null : State.str(rule, "ads"));
        JsonArray data = new JsonArray();
        JsonObject tasks = state().obj("tasks");
        if (u != null && !atLimit && task != null && tasks.has(task)) for (JsonElement e : tasks.getAsJsonArray(task)) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String cc = State.str(t, "cc");
            if (u.doneToday(task, State.str(t, "id"))) continue;
            if (cc != null && !Arrays.asList(cc.toLowerCase().split(",")).contains(String.valueOf(q.param("cc")).toLowerCase())) continue;
            t.remove("code");
            data.add(t);
        }
        m.put("data", data);
        return m;
    }

    /**
     * A daily offer's proof: approve_type 2 credits at once ("202") when the secret code matches;
     * otherwise the screenshot (newimage) or video (video_file) is stored for review ("201").
     */
    Object submitOffer(Req q) {
        State.User u = q.user();
        if (u == null) return reply("400", "Your session has expired. Please sign in again.");
        String id = q.param("offer_id");
        JsonObject offer = FoundationRoutes.taskItem("offer", id);
        if (offer == null) return reply("400", "This offer is no longer available.");
        if (u.doneToday("offer", id)) return reply("400", "You have already completed this offer.");
        Map<String, Object> m;
        if (FoundationRoutes.intOf(offer, "approve_type", 0) == 2) {
            String code = q.param("code");
            if (code == null || !code.trim().equalsIgnoreCase(State.str(offer, "code"))) return reply("400", "Wrong secret code.");
            int coins = FoundationRoutes.intOf(offer, "coin", 0);
            u.coins += coins;
            m = reply("202", "You earned " + coins + " coins!");
        } else {
            boolean video = FoundationRoutes.intOf(offer, "media_type", 0) == 1;
            Req.Upload file = q.files.get(video ? "video_file" : "newimage");
            if (file == null || file.bytes.length == 0)
                return reply("400", video ? "Please attach a video of the completed offer." : "Please attach a screenshot of the completed offer.");
            Map<String, Object> proof = new LinkedHashMap<>();
            proof.put("user", u.id);
            proof.put("offer", id);
            proof.put("message", q.param("message"));
            proof.put("file", file.filename);
            proof.put("size", file.bytes.length);
            proofs.add(proof);
            m = reply("201", "Your proof was sent. The coins are added once it is checked.");
        }
        u.markDone("offer", id);
        m.put("balance", String.valueOf(u.coins));
        m.put("diamond", String.valueOf(u.diamonds));
        return m;
    }

    /** What membership is (data.json "membership"), and whether the user has it. */
    Object membership(Req q) {
        State.User u = q.user();
        Map<String, Object> m = reply("201", State.str(state().obj("membership"), "info"));
        m.put("premium", u != null && u.premium);
        return m;
    }
}
