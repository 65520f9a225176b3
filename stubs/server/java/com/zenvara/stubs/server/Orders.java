/*
 * Part of the replacement back end (see StubServer): checkout and orders. Prices the cart the app
 * sends from the menu data (dish price plus modifier prices times quantities), checks availability,
 * minimum order, tips, table size; adds tax, restaurant discount, promo code and credits; places
 * orders (payment tokens taken as they are, nothing charged), keeps them with a status that moves
 * on with time (sent, preparing, ready, served), publishes each move and cancel on the user's
 * PubNub channel, and handles cancel, feedback and history.
 */
package com.zenvara.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvara.stubs.server.StubServer.ApiError;
import com.zenvara.stubs.server.StubServer.Req;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.zenvara.stubs.server.StubServer.arr;
import static com.zenvara.stubs.server.StubServer.data;
import static com.zenvara.stubs.server.StubServer.obj;

final class Orders {
    private static final int SENT_SECONDS = 60, READY_SECONDS = 900;

    private static final class Order {
        int id;
        String uid, hash, orderType, comments, discountCode, published = "sent";
        Accounts.User user;
        JsonObject restaurant, payment, feedback, priced;
        int menuId;
        Integer tableSize;
        Instant created;
        boolean cancelled;
    }

    private final StubServer server;
    private final List<Order> orders = new ArrayList<>();

    Orders(StubServer server) {
        this.server = server;
    }

    void routes(StubServer s) {
        s.route("POST", "order/v6/checkout/", r -> {
            JsonObject priced = price(r, r.user());
            priced.add("data", priced.deepCopy());
            priced.remove("lines");
            priced.getAsJsonObject("data").remove("lines");
            return priced;
        });
        s.route("POST", "order/v6/", this::place);
        s.route("GET", "order/v6/", this::history);
        s.route("GET", "order/v6/{id}/", r -> data(detail(own(r), r.point("location"))));
        s.route("DELETE", "order/v6/{id}/", this::cancel);
        s.route("PATCH", "order/v6/{id}/", r -> {
            Order o = own(r);
            JsonObject feedback = r.body().getAsJsonObject("feedback");
            String type = feedback == null || !feedback.has("type") ? "" : feedback.get("type").getAsString();
            if (!List.of("positive", "negative", "neutral", "cancel").contains(type)) throw new ApiError(400, 10400, "type", "Choose a rating.");
            o.feedback = feedback;
            return data(null);
        });
    }

    // ---- queries for other parts ----

    int placedCount(Accounts.User u) {
        return (int) orders.stream().filter(o -> o.user == u && !o.cancelled).count();
    }

    void passTime(long seconds) {
        for (Order o : orders) o.created = o.created.minusSeconds(seconds);
    }

    List<Integer> recentRestaurants(Accounts.User u) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).user == u) ids.add(orders.get(i).restaurant.get("id").getAsInt());
        return new ArrayList<>(ids);
    }

    List<Integer> recentProducts(Accounts.User u, int menuId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == u && o.menuId == menuId)
                for (JsonElement line : o.priced.getAsJsonArray("lines")) ids.add(line.getAsJsonObject().get("id").getAsInt());
        }
        return new ArrayList<>(ids);
    }

    /** Publishes each order whose status moved on since it was last published, in the form of the app's pushes. */
    void publishChanges() {
        for (Order o : orders) {
            JsonObject s = status(o, true);
            String now = s.get("status").getAsString();
            if (now.equals(o.published)) continue;
            o.published = now;
            server.pubnub.publish(PubNub.channel(o.user), o.cancelled
                    ? obj("type", "order_canceled", "title", "Order canceled", "text", "Your order at " + o.restaurant.get("title").getAsString() + " was canceled.",
                            "order_id", o.id, "address_id", o.restaurant.get("id"), "menu_id", o.menuId)
                    : obj("type", "order_status", "title", s.get("title"), "text", s.get("subtitle"), "order_id", o.id, "status", s.toString()));
        }
    }

    // ---- pricing ----

    private static int percentOf(int amount, double percent) {
        return (int) Math.round(amount * percent / 100);
    }

    /** Checkout totals for the request's cart; "lines" holds the priced lines for placing the order. */
    private JsonObject price(Req r, Accounts.User u) {
        JsonObject b = r.body();
        JsonObject restaurant = server.catalog.restaurant(r.need("address_id"));
        if (restaurant.has("is_paused") && restaurant.get("is_paused").getAsBoolean())
            throw new ApiError(400, 12001, "address_id", "The restaurant is not taking orders right now.");
        String type = r.need("order_type");
        if (!restaurant.getAsJsonArray("type").toString().contains("\"" + type + "\""))
            throw new ApiError(400, 70020, "order_type", "Online ordering is not available for " + type + " here.");
        JsonArray cart = b.has("cart") && b.get("cart").isJsonArray() ? b.getAsJsonArray("cart") : new JsonArray();
        if (cart.isEmpty()) throw new ApiError(400, 10400, "cart", "Your cart is empty.");
        if (type.equals("dine-in")) {
            int table = b.has("table_size") && !b.get("table_size").isJsonNull() ? b.get("table_size").getAsInt() : 0;
            if (table < 1 || table > 20) throw new ApiError(400, 14995, "table_size", "Table size must be from 1 to 20.");
        }
        int subtotal = 0;
        JsonArray lines = new JsonArray(), unavailable = new JsonArray();
        for (JsonElement e : cart) {
            JsonObject line = e.getAsJsonObject();
            int id = line.get("id").getAsInt(), quantity = Math.max(1, line.get("quantity").getAsInt());
            int menuId = line.has("menu_id") ? line.get("menu_id").getAsInt() : 0;
            JsonObject product = server.catalog.product(id), menu = server.catalog.menu(menuId);
            boolean available = product != null && menu != null && menu.get("restaurant_id").getAsInt() == restaurant.get("id").getAsInt()
                    && server.catalog.menuProducts(menu).contains(id) && !product.has("sold_out") && server.catalog.menuOpen(menu);
            int[] extras = {0};
            boolean[] modifiersOk = {true};
            JsonArray sets = product == null ? new JsonArray() : priceSets(line.getAsJsonArray("modifier_sets"), Catalog.ids(product, "sets"), extras, modifiersOk);
            unavailable.add(obj("id", id, "is_available", available, "menu_id", menuId, "quantity", quantity, "modifier_sets", sets));
            if (!available || !modifiersOk[0]) continue;
            subtotal += (product.get("price").getAsInt() + extras[0]) * quantity;
            lines.add(obj("id", id, "menu_id", menuId, "quantity", quantity, "comment", line.get("comment"), "title", product.get("title"),
                    "image", server.media("products/" + id + "/640x480.png"), "price", product.get("price"), "modifier_sets", sets));
        }
        JsonObject tips = b.getAsJsonObject("tips");
        JsonObject rule = restaurant.getAsJsonObject("tips").getAsJsonObject(type);
        int minTip = rule == null ? 0 : rule.get("min").getAsInt();
        double taxPercent = restaurant.get("tax_percent").getAsDouble();
        int tax = percentOf(subtotal, taxPercent);
        int tipBase = subtotal + tax; // the tax has an id, which makes the app count it in the tip base too
        int tip = 0;
        if (tips != null) {
            boolean percent = "%".equals(tips.get("type").getAsString());
            int value = tips.get("value").getAsInt();
            tip = percent ? (int) Math.ceil(tipBase * value / 100.0) : value;
            if (percent ? value < minTip : tip < percentOf(tipBase, minTip))
                throw new ApiError(400, 70004, "tips", "The tip here is at least " + minTip + "%.");
        }
        JsonArray discounts = new JsonArray();
        int discount = 0;
        JsonObject tooltip = null;
        if (restaurant.has("discount")) {
            int d = restaurant.get("discount").getAsInt();
            discount += percentOf(subtotal, d);
            discounts.add(obj("title", d + "% off", "description", "Restaurant discount", "value", percentOf(subtotal, d)));
        }
        String code = r.str("order_code") != null ? r.str("order_code").toUpperCase() : u == null ? null : u.discountCode;
        JsonObject promo = code == null ? null : server.accounts.promo(code, false);
        if (promo != null && promo.get("type").getAsString().equals("discount")
                && !LocalDate.parse(promo.get("expiration_date").getAsString()).isBefore(LocalDate.now())) {
            int value = Math.min(promo.get("amount").getAsInt(), subtotal - discount);
            if (value < promo.get("amount").getAsInt()) tooltip = obj("type", "max_discount", "message", "The code covers up to the order's subtotal.");
            discount += value;
            discounts.add(obj("title", code, "description", promo.get("description"), "value", value));
        } else {
            code = null;
        }
        int credits = 0;
        if (u != null && restaurant.get("bonuses_allowed").getAsBoolean())
            credits = Math.max(0, Math.min(Math.min(u.credits, Accounts.CREDITS_LIMIT), subtotal + tax - discount));
        if (credits > 0) discounts.add(obj("title", "Credits", "description", "Taken from your balance", "value", credits));
        int minOrder = restaurant.getAsJsonObject("min_order").has(type) ? restaurant.getAsJsonObject("min_order").get(type).getAsInt() : 0;
        if (subtotal < minOrder && tooltip == null)
            tooltip = obj("type", "min_check", "message", String.format("The minimum order here is $%d.%02d.", minOrder / 100, minOrder % 100));
        int percent = u == null ? 0 : server.accounts.rewardPercent(u);
        int cashback = percentOf(subtotal - discount, percent);
        return obj("subtotal", subtotal, "tax", arr(List.of(obj("id", 1, "title", "Sales tax", "description", taxPercent + "%", "value", tax))),
                "tip", tip, "discounts", discounts, "unavailable_items", unavailable, "min_order_amount", minOrder, "tooltip", tooltip,
                "is_min_amount_reached", subtotal >= minOrder,
                "reward_program", u == null ? null : obj("amount", cashback, "percent", percent, "rmb_title", "Cashback " + percent + "%",
                        "rmb_subtitle", String.format("$%d.%02d back as credits", cashback / 100, cashback % 100), "rs_title", "Cashback", "rs_subtitle", percent + "% of this order"),
                "credits", credits, "total", subtotal + tax + tip - discount - credits, "discount_code", code, "lines", lines);
    }

    /** Echoes the chosen modifier sets with titles and prices, marking the ones the dish does not have. */
    private JsonArray priceSets(JsonArray chosen, List<Integer> allowedSets, int[] extras, boolean[] ok) {
        JsonArray result = new JsonArray();
        if (chosen == null) return result;
        for (JsonElement s : chosen) {
            JsonObject set = s.getAsJsonObject();
            int setId = set.get("id").getAsInt();
            JsonObject known = allowedSets.contains(setId) ? server.catalog.modifierSet(setId) : null;
            JsonArray mods = new JsonArray();
            if (set.has("modifiers"))
                for (JsonElement m : set.getAsJsonArray("modifiers")) {
                    JsonObject mod = m.getAsJsonObject();
                    int modId = mod.get("id").getAsInt(), quantity = mod.has("quantity") ? mod.get("quantity").getAsInt() : 1;
                    JsonObject data = known != null && Catalog.ids(known, "modifiers").contains(modId) ? server.catalog.modifier(modId) : null;
                    if (data == null) ok[0] = false;
                    else extras[0] += data.get("price").getAsInt() * quantity;
                    mods.add(obj("id", modId, "title", data == null ? "" : data.get("title"), "price", data == null ? 0 : data.get("price"),
                            "quantity", quantity, "is_available", data != null,
                            "modifier_sets", priceSets(mod.getAsJsonArray("modifier_sets"), data == null ? List.of() : Catalog.ids(data, "sets"), extras, ok)));
                }
            result.add(obj("id", setId, "title", known == null ? "" : known.get("title"), "modifiers", mods));
        }
        return result;
    }

    // ---- place, read, cancel ----

    private Object place(Req r) {
        Accounts.User u = r.auth();
        String hash = r.str("order_hash");
        for (Order o : orders) if (o.user == u && hash != null && hash.equals(o.hash)) return placed(o);
        JsonObject priced = price(r, u);
        int unavailableLines = 0, badModifiers = 0;
        JsonArray unavailable = priced.getAsJsonArray("unavailable_items");
        for (JsonElement e : unavailable) {
            if (!e.getAsJsonObject().get("is_available").getAsBoolean()) unavailableLines++;
            else if (e.toString().contains("\"is_available\":false")) badModifiers++;
        }
        if (unavailableLines == unavailable.size()) throw new ApiError(400, 14410, "cart", "Nothing in your cart is available now.");
        if (badModifiers > 0) throw new ApiError(400, 14420, "cart", "Some options are no longer available.");
        if (unavailableLines > 0) throw new ApiError(400, 14400, "cart", "Some items are no longer available.");
        if (!priced.get("is_min_amount_reached").getAsBoolean()) throw new ApiError(400, 70002, "cart", priced.getAsJsonObject("tooltip").get("message").getAsString());
        Order o = new Order();
        o.payment = payment(r, u);
        o.id = orders.size() + 1;
        o.uid = String.format("%04d", 1000 + o.id);
        o.user = u;
        o.hash = hash;
        o.restaurant = server.catalog.restaurant(r.need("address_id"));
        o.orderType = r.need("order_type");
        o.menuId = priced.getAsJsonArray("lines").get(0).getAsJsonObject().get("menu_id").getAsInt();
        o.tableSize = r.body().has("table_size") && !r.body().get("table_size").isJsonNull() ? r.body().get("table_size").getAsInt() : null;
        o.comments = r.str("comments");
        o.priced = priced;
        o.created = Instant.now();
        String title = o.restaurant.get("title").getAsString();
        int credits = priced.get("credits").getAsInt();
        if (credits > 0) server.accounts.addCredits(u, -credits, "Order at " + title, "Order #" + o.uid, null);
        if (priced.has("discount_code") && priced.get("discount_code").getAsString().equals(u.discountCode)) u.discountCode = null;
        JsonObject reward = priced.getAsJsonObject("reward_program");
        if (reward.get("amount").getAsInt() > 0)
            server.accounts.addCredits(u, reward.get("amount").getAsInt(), "Cashback", title, reward.get("percent").getAsInt());
        if (u.referredBy != null && placedCount(u) == 0)
            server.accounts.addCredits(u.referredBy, server.catalog.data.getAsJsonObject("referral").get("ref_get").getAsInt() * 100,
                    "Friend's first order", u.firstName, null);
        orders.add(o);
        StubServer.log("order " + o.id + " placed at " + title + ", total " + priced.get("total"));
        return placed(o);
    }

    private JsonObject placed(Order o) {
        return data(obj("order_id", o.id, "order_uid", o.uid, "nps_survey_displayed", !o.user.npsAnswered));
    }

    /** The payment method of a place-order request: a saved card or PayPal, or a Google Pay token. */
    private JsonObject payment(Req r, Accounts.User u) {
        JsonObject b = r.body(), method = b.has("payment_method") && b.get("payment_method").isJsonObject() ? b.getAsJsonObject("payment_method") : null;
        String type = method != null ? method.get("type").getAsString() : r.str("payment_type");
        JsonElement id = method != null ? method.get("id") : b.get("card_id");
        JsonElement token = method != null ? method.get("token") : b.get("payment_token");
        if ("google".equals(type) || "google_pay".equals(type)) {
            if (token == null || token.isJsonNull() || token.getAsString().isBlank()) throw new ApiError(400, 16010, "payment_method", "Google Pay did not return a payment token.");
            return obj("type", "google", "external_data", obj("card_brand", "google"), "is_default", false);
        }
        JsonObject saved = id == null || id.isJsonNull() ? null : server.accounts.paymentMethod(u, type, id.getAsInt());
        if (saved == null) throw new ApiError(400, 16010, "payment_method", "The charge was declined: unknown payment method.");
        return saved.deepCopy();
    }

    private Order own(Req r) {
        Accounts.User u = r.auth();
        int id = r.param(0);
        for (Order o : orders) if (o.id == id && o.user == u) return o;
        throw new ApiError(404, 10404, "id", "Order not found.");
    }

    private long age(Order o) {
        return Instant.now().getEpochSecond() - o.created.getEpochSecond();
    }

    private int prep(Order o) {
        return Math.max(SENT_SECONDS + 60, o.restaurant.get("prep_time").getAsInt());
    }

    private boolean served(Order o) {
        return !o.cancelled && age(o) >= prep(o) + READY_SECONDS;
    }

    private String time(Instant instant, Order o) {
        return instant.atZone(Catalog.zone(o.restaurant)).toOffsetDateTime().withNano(0).toString();
    }

    /** Status now: sent (cancellable), preparing, ready, served; or cancelled. */
    private JsonObject status(Order o, boolean full) {
        long t = age(o);
        int prep = prep(o);
        String now = time(Instant.now(), o);
        JsonObject s;
        if (o.cancelled) {
            s = obj("title", "Canceled", "subtitle", "This order was canceled", "status", "canceled", "progress", obj("from", 0, "to", 0), "is_cancelled", true);
        } else if (t < SENT_SECONDS) {
            s = obj("title", "Order sent", "subtitle", "Waiting for the restaurant", "status", "sent",
                    "progress", obj("from", (int) (20 * t / SENT_SECONDS), "to", 20, "timespan", SENT_SECONDS - t), "is_cancellable", true);
        } else if (t < prep) {
            s = obj("title", "Preparing", "subtitle", "The kitchen is on it", "status", "confirmed",
                    "progress", obj("from", 20 + (int) (75 * (t - SENT_SECONDS) / (prep - SENT_SECONDS)), "to", 95, "timespan", prep - t));
        } else if (t < prep + READY_SECONDS) {
            s = obj("title", "Ready", "subtitle", "Pick it up at the counter", "status", "ready",
                    "progress", obj("from", 96 + (int) (3 * (t - prep) / READY_SECONDS), "to", 99, "timespan", prep + READY_SECONDS - t));
        } else {
            s = obj("title", "Served", "subtitle", "Enjoy your meal", "status", "served", "progress", obj("from", 100, "to", 100),
                    "served_time", time(o.created.plusSeconds(prep + READY_SECONDS), o));
            if (full) s.addProperty("is_served", true);
        }
        s.addProperty("timestamp", now);
        if (!s.has("is_cancellable")) s.addProperty("is_cancellable", false);
        if (!s.has("is_cancelled")) s.addProperty("is_cancelled", false);
        s.addProperty("description_title", o.restaurant.get("title").getAsString());
        s.addProperty("description", "Order #" + o.uid + ", " + o.orderType);
        if (full) s.addProperty("note", o.orderType.equals("dine-in") ? "We'll bring it to your table" : "Show this screen at pickup");
        else s.addProperty("id", o.id);
        return s;
    }

    private Object history(Req r) {
        Accounts.User u = r.auth();
        boolean upcoming = "upcoming".equals(r.q("status"));
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == u && (!upcoming || (!o.cancelled && !served(o)))) mine.add(o);
        }
        int offset = r.qi("offset", 0), limit = r.qi("limit", 20);
        List<JsonObject> page = new ArrayList<>();
        for (int i = offset; i < mine.size() && page.size() < limit; i++) {
            Order o = mine.get(i);
            List<String> names = new ArrayList<>();
            for (JsonElement line : o.priced.getAsJsonArray("lines")) names.add(line.getAsJsonObject().get("title").getAsString());
            page.add(obj("id", o.id, "address", server.catalog.venue(o.restaurant, null), "address_avail_time", availability(o, false),
                    "menu_avail_time", availability(o, true), "menu_id", o.menuId, "order_type", o.orderType, "total", o.priced.get("total"),
                    "created_time", time(o.created, o), "status", status(o, false), "items_names", names));
        }
        return obj("data", arr(page), "total_count", mine.size());
    }

    /** Next opening of the order's restaurant (or menu) when closed now, for reordering. */
    private String availability(Order o, boolean menu) {
        JsonObject m = server.catalog.menu(o.menuId);
        return Catalog.nextOpening(o.restaurant, menu && m.has("hours") ? m.getAsJsonArray("hours") : o.restaurant.getAsJsonArray("hours"));
    }

    private JsonObject detail(Order o, double[] location) {
        JsonObject p = o.priced;
        JsonObject card = o.payment.getAsJsonObject("external_data");
        return obj("id", o.id, "uid", o.uid, "status", status(o, true), "address", server.catalog.venue(o.restaurant, location),
                "items", p.get("lines"), "comments", o.comments, "subtotal", p.get("subtotal"), "tip", p.get("tip"), "credits", p.get("credits"),
                "tax", p.get("tax"), "payment_method", o.payment,
                "payment", obj("id", card.has("id") ? card.get("id").getAsString() : null, "card_brand", card.get("card_brand"), "card_mask", card.get("card_mask")),
                "discounts", p.get("discounts"), "table_size", o.tableSize, "closed_time", served(o) ? status(o, true).get("served_time") : null,
                "feedback", o.feedback, "address_avail_time", availability(o, false), "menu_avail_time", availability(o, true), "menu_id", o.menuId,
                "order_type", o.orderType, "total", p.get("total"), "created_time", time(o.created, o), "reward_program", p.get("reward_program"));
    }

    private Object cancel(Req r) {
        Order o = own(r);
        if (o.cancelled) throw new ApiError(400, 10400, "id", "This order is already canceled.");
        if (age(o) >= SENT_SECONDS) throw new ApiError(400, 14937, "id", "The restaurant is already preparing this order.");
        o.cancelled = true;
        int credits = o.priced.get("credits").getAsInt(), cashback = o.priced.getAsJsonObject("reward_program").get("amount").getAsInt();
        String title = o.restaurant.get("title").getAsString();
        if (credits > 0) server.accounts.addCredits(o.user, credits, "Refund", "Canceled order at " + title, null);
        if (cashback > 0) server.accounts.addCredits(o.user, -cashback, "Cashback taken back", "Canceled order at " + title,
                o.priced.getAsJsonObject("reward_program").get("percent").getAsInt());
        StubServer.log("order " + o.id + " canceled");
        publishChanges();
        return data(null);
    }
}
