// Stand-in for the app's server: support tickets, their messages and attached images.
package server;

import static server.StandInServer.reply;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SupportRoutes implements StandInServer.Routes {
    /** Settings read on each request: "quota" (user messages per ticket between admin replies), "media" (uploads allowed). */
    static JsonObject settings() {
        return StandInServer.state().obj("support");
    }

    static class Ticket {
        long id;
        String user, subject, status = "open";
        final List<Map<String, Object>> messages = new ArrayList<>();

        /** The quota less the user's messages since the last admin reply. */
        int quota() {
            int n = 0;
            for (Map<String, Object> m : messages) n = "admin".equals(m.get("sender_type")) ? 0 : n + 1;
            return settings().get("quota").getAsInt() - n;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("subject", subject);
            m.put("status", status);
            m.put("user_message_quota", quota());
            return m;
        }
    }

    final List<Ticket> tickets = new ArrayList<>();
    long nextMessageId = 1;
    Map<String, StandInServer.Handler> routes;

    @Override
    public void register(Map<String, StandInServer.Handler> r) {
        routes = r;
        r.put("api/support/tickets", this::list);
        r.put("api/support/ticket", this::ticket);
        r.put("api/support/create", this::create);
        r.put("api/support/send", this::send);
        if (settings().has("tickets")) for (JsonElement e : settings().getAsJsonArray("tickets")) {
            JsonObject o = e.getAsJsonObject();
            Ticket t = open(StandInServer.state().user(o.get("user").getAsString(), null, null).id, o.get("subject").getAsString());
            t.status = o.get("status").getAsString();
            for (JsonElement m : o.getAsJsonArray("messages")) {
                add(t, m.getAsJsonObject().get("sender_type").getAsString(), m.getAsJsonObject().get("body").getAsString(), null);
            }
        }
    }

    Ticket open(String user, String subject) {
        Ticket t = new Ticket();
        t.id = tickets.size() + 1;
        t.user = user;
        t.subject = subject;
        tickets.add(t);
        return t;
    }

    /** Adds a message; an upload is stored and served under images/support/. */
    Map<String, Object> add(Ticket t, String sender, String body, Req.Upload image) {
        Map<String, Object> m = new LinkedHashMap<>();
        long id = nextMessageId++;
        m.put("id", id);
        m.put("ticket_id", t.id);
        m.put("sender_type", sender);
        m.put("sender_id", "admin".equals(sender) ? 0 : Long.parseLong(t.user));
        m.put("body", body);
        if (image != null) {
            String name = t.id + "_" + id + image.filename.replaceFirst("^[^.]*", "");
            byte[] bytes = image.bytes;
            routes.put("images/support/" + name, q -> bytes);
            m.put("media", name);
        }
        m.put("created_at", LocalDateTime.now().withNano(0).toString());
        t.messages.add(m);
        return m;
    }

    /** The user's ticket of the "id"/"ticket_id" field, or null. */
    Ticket find(Req q, String field) {
        State.User u = q.user();
        for (Ticket t : tickets) if (u != null && t.user.equals(u.id) && String.valueOf(t.id).equals(q.param(field))) return t;
        return null;
    }

    /** The user's tickets, newest first. */
    Object list(Req q) {
        State.User u = q.user();
        if (u == null) return reply("401", "Please sign in again");
        List<Object> out = new ArrayList<>();
        for (Ticket t : tickets) if (t.user.equals(u.id)) out.add(0, t.json());
        Map<String, Object> m = reply("201", "OK");
        m.put("tickets", out);
        return m;
    }

    /** One ticket with its messages, newest first. */
    Object ticket(Req q) {
        Ticket t = find(q, "id");
        if (t == null) return reply("202", "Invalid ticket");
        Map<String, Object> m = reply("201", "OK");
        m.put("ticket", t.json());
        List<Object> messages = new ArrayList<>(t.messages);
        java.util.Collections.reverse(messages);
        m.put("messages", messages);
        return m;
    }

    /** "203" with the open ticket's id while the user has one; "202" without a subject or message. */
    Object create(Req q) {
        State.User u = q.user();
        if (u == null) return reply("401", "Please sign in again");
        for (Ticket t : tickets) {
            if (t.user.equals(u.id) && !"closed".equals(t.status)) {
                Map<String, Object> m = reply("203", "A ticket is already running");
                m.put("id", t.id);
                return m;
            }
        }
        String subject = q.param("subject"), message = q.param("message");
        if (subject == null || subject.isBlank()) return reply("202", "Subject is required");
        if (message == null || message.isBlank()) return reply("202", "Message is required");
        Ticket t = open(u.id, subject.trim());
        add(t, "user", message.trim(), q.files.get("image"));
        Map<String, Object> m = reply("201", "Ticket created");
        m.put("id", t.id);
        return m;
    }

    /** "202" for an invalid or closed ticket or an empty message, "403" for an image while uploads are off, "203" past the quota. */
    Object send(Req q) {
        Ticket t = find(q, "ticket_id");
        if (t == null) return reply("202", "Invalid ticket");
        if ("closed".equals(t.status)) return reply("202", "Ticket is closed");
        String body = q.param("body") == null ? "" : q.param("body").trim();
        Req.Upload image = q.files.get("image");
        if (body.isEmpty() && image == null) return reply("202", "Empty message");
        if (image != null && !settings().get("media").getAsBoolean()) return reply("403", "Media uploads are disabled");
        if (t.quota() <= 0) return reply("203", "Message limit reached");
        Map<String, Object> msg = add(t, "user", body, image);
        Map<String, Object> m = reply("201", "Sent");
        m.put("id", msg.get("id"));
        m.put("media", msg.get("media"));
        return m;
    }
}
