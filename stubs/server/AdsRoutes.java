// Stand-in for the app's server: the in-house interstitials and their images.
package server;

import static server.StandInServer.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AdsRoutes implements StandInServer.Routes {
    /** How many in-house ads each user was given. */
    final Map<String, Integer> served = new HashMap<>();

    @Override
    public void register(Map<String, StandInServer.Handler> r) {
        r.put("api/ads/inter", this::interAd);
        for (JsonElement e : ads()) {
            for (String key : new String[]{"logo", "media"}) {
                String file = State.str(e.getAsJsonObject(), key);
                r.put("images/ads/" + file, q -> image(file));
            }
        }
    }

    static JsonArray ads() {
        State s = StandInServer.state();
        return s.data.has("inter_ads") ? s.data.getAsJsonArray("inter_ads") : new JsonArray();
    }

    /** Each in-house ad in turn, per user (or token-less device). */
    Object interAd(Req q) {
        JsonArray ads = ads();
        if (ads.isEmpty()) return reply("202", "No ad.");
        int n = served.merge(q.user() == null ? "" : q.user().id, 1, Integer::sum) - 1;
        return ads.get(n % ads.size());
    }

    /** A solid PNG whose colour comes from the file name. */
    static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
