/*
 * Part of the replacement back end (see StubServer): PubNub's real-time channels (an outside
 * service), which the app's PubNubManager subscribes to through the PubNub SDK with its origin at
 * this server. Answers the SDK's subscribe long poll, GET v2/subscribe/{key}/{channels}/0: tt=0
 * (the handshake) gets the current timetoken at once, any other tt waits up to HOLD_MS for
 * messages published on those channels after it, and gets them with the last one's timetoken.
 * Presence heartbeats and leaves are acknowledged (nothing keeps who is there).
 * Each user has one channel (pubnub_channel of the user); Orders publishes there when an order's
 * status moves on or it is canceled.
 */
package com.zenvara.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvara.stubs.server.StubServer.Req;

import java.util.ArrayList;
import java.util.List;

import static com.zenvara.stubs.server.StubServer.obj;

final class PubNub {
    private static final long HOLD_MS = 10_000, CHECK_MS = 500;

    private record Message(String channel, long timetoken, JsonObject payload) { }

    private final StubServer server;
    private final List<Message> messages = new ArrayList<>();
    /** Timetokens count tenths of microseconds since 1970, as PubNub's do. */
    private long timetoken = System.currentTimeMillis() * 10_000;

    PubNub(StubServer server) {
        this.server = server;
    }

    void routes(StubServer s) {
        s.route("GET", "v2/subscribe/{key}/{channels}/0", this::subscribe);
        s.route("GET", "v2/presence/sub-key/{key}/channel/{channels}/heartbeat", r -> obj("status", 200, "message", "OK", "service", "Presence"));
        s.route("GET", "v2/presence/sub-key/{key}/channel/{channels}/leave", r -> obj("status", 200, "message", "OK", "action", "leave", "service", "Presence"));
    }

    static String channel(Accounts.User u) {
        return "orders-" + u.id;
    }

    /** Called with the server's lock held (as every route is). */
    void publish(String channel, JsonObject payload) {
        messages.add(new Message(channel, ++timetoken, payload));
        StubServer.log("pubnub " + channel + ": " + payload);
        server.notifyAll();
    }

    /** Waits with the server's lock released (wait), so other calls go on meanwhile. */
    private Object subscribe(Req r) throws InterruptedException {
        String key = r.params[0];
        List<String> channels = List.of(r.params[1].split(","));
        long since = r.q("tt") == null ? 0 : Long.parseLong(r.q("tt"));
        long end = System.currentTimeMillis() + (since == 0 ? 0 : HOLD_MS);
        while (true) {
            server.orders.publishChanges();
            JsonArray found = new JsonArray();
            long last = since == 0 ? timetoken : since;
            for (Message m : messages) {
                if (since == 0 || m.timetoken <= since || !channels.contains(m.channel)) continue;
                found.add(obj("a", "1", "f", 0, "i", "server", "p", obj("t", String.valueOf(m.timetoken), "r", 1),
                        "k", key, "c", m.channel, "b", m.channel, "d", m.payload));
                last = m.timetoken;
            }
            long left = end - System.currentTimeMillis();
            if (!found.isEmpty() || left <= 0) return obj("t", obj("t", String.valueOf(last), "r", 1), "m", found);
            server.wait(Math.min(left, CHECK_MS));
        }
    }
}
