/*
 * Part of the replacement back end (see StubServer): the restaurants, menus and dishes of
 * catalog.json and what is computed from them: cities, geocoding against the file's places,
 * the discovery feed, search with its filters, distances, opening hours, restaurant info, smart
 * menu categories, and the objects the GraphQL queries select from.
 */
package com.zenvara.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvara.stubs.server.StubServer.ApiError;
import com.zenvara.stubs.server.StubServer.Req;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.zenvara.stubs.server.StubServer.arr;
import static com.zenvara.stubs.server.StubServer.data;
import static com.zenvara.stubs.server.StubServer.obj;

/**
 * Loads catalog.json from the class path once, in the constructor, and keys restaurants, products,
 * modifier sets, modifiers and cities by id in file order. Each restaurant's menus are stamped
 * with restaurant_id so that a menu can be traced back to its restaurant. The handlers that routes
 * registers then build every answer from these in-memory objects at request time. Opening times
 * are judged against the current clock in each restaurant's zone.
 */
final class Catalog {
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final double NEARBY_METERS = 50_000;

    final JsonObject data;
    private final StubServer server;
    private final Map<Integer, JsonObject> restaurants = new LinkedHashMap<>(), products = new LinkedHashMap<>(),
            sets = new LinkedHashMap<>(), modifiers = new LinkedHashMap<>(), menus = new LinkedHashMap<>(), cities = new LinkedHashMap<>();

    Catalog(StubServer server) throws IOException {
        this.server = server;
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            if (in == null) throw new IOException("catalog.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        index("restaurants", restaurants);
        index("products", products);
        index("modifier_sets", sets);
        index("modifiers", modifiers);
        index("cities", cities);
        for (JsonObject r : restaurants.values())
            for (JsonElement m : r.getAsJsonArray("menus")) {
                m.getAsJsonObject().addProperty("restaurant_id", r.get("id").getAsInt());
                menus.put(m.getAsJsonObject().get("id").getAsInt(), m.getAsJsonObject());
            }
    }

    private void index(String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) into.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
    }

    void routes(StubServer s) {
        s.route("GET", "city/v5/", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : cities.values())
                list.add(obj("id", c.get("id"), "name", c.get("name"), "short_name", c.get("short_name"), "state", c.get("state"),
                        "image", server.media("cities/" + c.get("id") + ".png"), "busy_district", obj("lat", c.get("lat"), "long", c.get("long"))));
            return obj("data", arr(list), "total_count", list.size());
        });
        s.route("GET", "address/v5/geocoding/", this::geocoding);
        s.route("GET", "address/v5/search-suggestions/", r -> data(arr(suggestions(r.q("query")))));
        s.route("GET", "address/v5/", r -> {
            List<JsonObject> found = search(r, r.user());
            int offset = r.qi("offset", 0), limit = r.qi("limit", 100);
            List<JsonObject> page = new ArrayList<>();
            for (int i = offset; i < found.size() && page.size() < limit; i++) page.add(listItem(found.get(i), r.point("sort_point")));
            return obj("data", arr(page), "total_count", found.size());
        });
        s.route("GET", "user/v5/feed/", this::feed);
        s.route("GET", "address/v5/{idOrSlug}/distance/", r -> {
            JsonObject restaurant = restaurant(r.params[0]);
            String lat = r.q("lat"), lng = r.q("lng");
            if (lat == null || lng == null) throw new ApiError(400, 10400, "lat", "Location is unknown.");
            return data(distance(restaurant, new double[]{Double.parseDouble(lat), Double.parseDouble(lng)}));
        });
        s.route("GET", "address/v5/{idOrSlug}/", r -> data(info(restaurant(r.params[0]))));
        s.route("GET", "v2/smart-categories", this::smartCategories);
        s.route("GET", "yelp/v3/businesses/{id}", r -> yelpBusiness(r.params[0]));
    }

    /** Yelp's business call (the app's YelpApi at <url>yelp/): the restaurant whose yelp_url ends in this id, with its Yelp rating and review count. */
    private JsonObject yelpBusiness(String id) {
        // Yelp's own business endpoint finds a business by its id or alias, requires an API key in
        // the Authorization header, and returns many more fields, such as image, location and
        // categories. Here no key is checked, and the id only has to match the last path segment
        // of a restaurant's yelp_url. Only id, name, url, rating and review_count come back.
        for (JsonObject r : restaurants.values())
            if (r.has("yelp_url") && r.get("yelp_url").getAsString().endsWith("/" + id))
                return obj("id", id, "name", r.get("title"), "url", r.get("yelp_url"), "rating", r.get("yelp_rating"), "review_count", r.get("yelp_review_count"));
        throw new ApiError(404, 10404, "id", "Business not found.");
    }

    // ---- lookups ----

    JsonObject restaurant(String idOrSlug) {
        if (idOrSlug != null)
            for (JsonObject r : restaurants.values())
                if (r.get("slug").getAsString().equalsIgnoreCase(idOrSlug) || r.get("id").getAsString().equals(idOrSlug)) return r;
        throw new ApiError(404, 10404, "address", "This restaurant is not available.");
    }

    JsonObject restaurant(int id) {
        return restaurant(String.valueOf(id));
    }

    JsonObject product(int id) {
        return products.get(id);
    }

    JsonObject menu(int id) {
        return menus.get(id);
    }

    JsonObject modifierSet(int id) {
        return sets.get(id);
    }

    JsonObject modifier(int id) {
        return modifiers.get(id);
    }

    List<JsonObject> restaurants() {
        return new ArrayList<>(restaurants.values());
    }

    static List<Integer> ids(JsonObject o, String key) {
        List<Integer> list = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsInt());
        return list;
    }

    /** Product ids of a menu, in menu order. */
    List<Integer> menuProducts(JsonObject menu) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement c : menu.getAsJsonArray("categories")) list.addAll(ids(c.getAsJsonObject(), "products"));
        return list;
    }

    // ---- distance and hours ----

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double meters(JsonObject r, double[] point) {
        return meters(r.get("lat").getAsDouble(), r.get("lng").getAsDouble(), point[0], point[1]);
    }

    /** Walking distance: 80 m a minute. */
    static JsonObject distance(JsonObject r, double[] point) {
        double m = meters(r, point);
        return obj("minutes", (int) Math.ceil(m / 80), "foots", (int) Math.round(m * 3.28084), "meters", (int) Math.round(m));
    }

    static ZoneId zone(JsonObject r) {
        return ZoneId.of(switch (r.get("city_id").getAsInt()) {
            case 2 -> "America/Los_Angeles";
            case 3 -> "America/Chicago";
            default -> "America/New_York";
        });
    }

    private static boolean openAt(JsonArray hours, JsonArray dayOffs, ZonedDateTime time) {
        if (hours == null) return true;
        for (JsonElement off : dayOffs) if (LocalDate.parse(off.getAsString()).equals(time.toLocalDate())) return false;
        LocalTime t = time.toLocalTime().truncatedTo(ChronoUnit.MINUTES); // the closing minute is still open
        return !t.isBefore(LocalTime.parse(hours.get(0).getAsString())) && !t.isAfter(LocalTime.parse(hours.get(1).getAsString()));
    }

    static boolean openNow(JsonObject r) {
        return openAt(r.getAsJsonArray("hours"), r.getAsJsonArray("day_offs"), ZonedDateTime.now(zone(r)));
    }

    /** Whether a menu (its own hours, else the restaurant's) is open now. */
    boolean menuOpen(JsonObject menu) {
        JsonObject r = restaurant(menu.get("restaurant_id").getAsInt());
        JsonArray hours = menu.has("hours") ? menu.getAsJsonArray("hours") : r.getAsJsonArray("hours");
        return openAt(hours, r.getAsJsonArray("day_offs"), ZonedDateTime.now(zone(r)));
    }

    /** Since when it is open (today's opening time) when open now, else the next opening time; ISO with offset.
     *  The app reads a missing time as closed. */
    static String nextOpening(JsonObject r, JsonArray hours) {
        ZonedDateTime now = ZonedDateTime.now(zone(r));
        if (openAt(hours, r.getAsJsonArray("day_offs"), now))
            return (hours == null ? now.toLocalDate().atStartOfDay(now.getZone()) : now.with(LocalTime.parse(hours.get(0).getAsString())).withSecond(0).withNano(0)).toOffsetDateTime().toString();
        ZonedDateTime t = now.with(LocalTime.parse(hours.get(0).getAsString())).withSecond(0).withNano(0);
        while (t.isBefore(now) || !openAt(hours, r.getAsJsonArray("day_offs"), t)) t = t.plusDays(1);
        return t.toOffsetDateTime().toString();
    }

    // ---- restaurant shapes ----

    private List<String> images(JsonObject r, String size) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) list.add(server.media("restaurants/" + r.get("id") + "-" + i + "/" + size + ".png"));
        return list;
    }

    private String categoryText(JsonObject r) {
        List<String> titles = new ArrayList<>();
        for (int id : ids(r, "categories")) titles.add(category(id));
        return String.join(", ", titles);
    }

    private String category(int id) {
        for (JsonElement c : data.getAsJsonArray("categories"))
            if (c.getAsJsonObject().get("id").getAsInt() == id) return c.getAsJsonObject().get("title").getAsString();
        return "";
    }

    private JsonArray badges(JsonObject r) {
        JsonArray list = new JsonArray();
        for (int id : ids(r, "badges"))
            for (JsonElement b : data.getAsJsonArray("badges")) if (b.getAsJsonObject().get("id").getAsInt() == id) list.add(b);
        return list;
    }

    private static boolean paused(JsonObject r) {
        return r.has("is_paused") && r.get("is_paused").getAsBoolean();
    }

    /** Restaurant as a list item of the feed and the search. */
    JsonObject listItem(JsonObject r, double[] point) {
        return obj("id", r.get("id"), "title", r.get("title"), "category", categoryText(r), "image", images(r, "640x360").get(0),
                "price_rating", r.get("price_rating"), "prep_time", r.get("prep_time"), "lag_time", r.get("lag_time"), "is_paused", paused(r),
                "address_avail_time", nextOpening(r, r.getAsJsonArray("hours")), "distance", point == null ? null : distance(r, point),
                "coordinates", obj("lat", r.get("lat"), "lng", r.get("lng")), "badges", badges(r));
    }

    private JsonObject info(JsonObject r) {
        List<JsonObject> categories = new ArrayList<>();
        for (int id : ids(r, "categories")) categories.add(obj("id", id, "title", category(id)));
        boolean counter = r.getAsJsonArray("type").toString().contains("counter");
        return obj("id", r.get("id"), "slug", r.get("slug"), "title", r.get("title"), "price_rating", r.get("price_rating").getAsFloat(),
                "categories", arr(categories), "neighbourhood", obj("id", r.get("id"), "title", r.get("neighbourhood")),
                "lat", r.get("lat"), "lng", r.get("lng"), "address", r.get("address"), "phone", r.get("phone"), "restaurant_type", counter ? 1 : 0,
                "prep_time", r.get("prep_time"), "lag_time", r.get("lag_time"), "type", r.get("type"), "min_order", r.get("min_order"),
                "tips", r.get("tips"), "description", r.get("description"), "badges", badges(r),
                "images", obj("small", images(r, "160x90"), "normal", images(r, "640x360"), "large", images(r, "1024x576"), "original", images(r, "1024x576")),
                "tz_offset", zone(r).getId(), "detailed_address", r.get("detailed_address"), "week_day_offs", r.get("day_offs"), "yelp_url", r.get("yelp_url"),
                "discount", r.get("discount"), "has_order_note_support", true, "product_note_max_length", 300, "is_paused", paused(r));
    }

    /** Restaurant as the "address" of an order. */
    JsonObject venue(JsonObject r, double[] point) {
        boolean available = openNow(r) && !paused(r);
        return obj("id", r.get("id"), "status", available ? "available" : "unavailable", "images", arr(images(r, "640x360")), "phone", r.get("phone"),
                "address", r.get("address"), "title", r.get("title"), "lat", r.get("lat"), "lng", r.get("lng"), "detailed_address", r.get("detailed_address"),
                "prep_time", r.get("prep_time"), "lag_time", r.get("lag_time"), "distance", point == null ? null : distance(r, point), "is_paused", paused(r));
    }

    // ---- discovery ----

    private boolean matches(JsonObject r, String text) {
        if (r.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text) || categoryText(r).toLowerCase(Locale.ROOT).contains(text)
                || r.get("neighbourhood").getAsString().toLowerCase(Locale.ROOT).contains(text)) return true;
        for (JsonElement m : r.getAsJsonArray("menus"))
            for (int id : menuProducts(m.getAsJsonObject()))
                if (products.get(id).get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)) return true;
        return false;
    }

    /** Titles of the user's dietary choices (food kinds and diets). */
    private Set<String> preferences(Accounts.User u) {
        Set<String> titles = new LinkedHashSet<>();
        if (u == null) return titles;
        List<Integer> chosen = ids(u.settings, "dietary_preferences");
        for (JsonElement group : data.getAsJsonArray("dietary_preferences"))
            for (JsonElement c : group.getAsJsonObject().getAsJsonArray("choices"))
                if (group.getAsJsonObject().get("id").getAsInt() != 1 && chosen.contains(c.getAsJsonObject().get("id").getAsInt()))
                    titles.add(c.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT));
        return titles;
    }

    private boolean forYou(JsonObject r, Set<String> preferences) {
        for (String p : preferences)
            if (categoryText(r).toLowerCase(Locale.ROOT).contains(p) || r.getAsJsonArray("diet").toString().contains("\"" + p + "\"")) return true;
        return false;
    }

    private List<JsonObject> search(Req q, Accounts.User u) {
        double[] point = q.point("sort_point"), nw = q.point("filter_nw"), se = q.point("filter_se");
        String text = q.q("search") == null ? null : q.q("search").trim().toLowerCase(Locale.ROOT);
        String prices = q.q("price_rate"), diets = q.q("diet");
        Set<String> preferences = preferences(u);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : restaurants.values()) {
            double lat = r.get("lat").getAsDouble(), lng = r.get("lng").getAsDouble();
            if (nw != null && se != null && (lat > nw[0] || lat < se[0] || lng < nw[1] || lng > se[1])) continue;
            if (text != null && !text.isEmpty() && !matches(r, text)) continue;
            if (q.qb("promo") && !r.has("discount")) continue;
            if (prices != null && !("," + prices + ",").contains("," + r.get("price_rating").getAsInt() + ",")) continue;
            if (diets != null && !List.of(diets.split(",")).stream().allMatch(d -> r.getAsJsonArray("diet").toString().contains("\"" + d + "\""))) continue;
            if (q.qb("open_now") && !openNow(r)) continue;
            if (q.qb("for_you") && !forYou(r, preferences)) continue;
            found.add(r);
        }
        if (point != null) found.sort(Comparator.comparingDouble(r -> meters(r, point)));
        return found;
    }

    private Object feed(Req q) {
        double[] point = q.point("sort_point");
        Accounts.User u = q.user();
        List<JsonObject> all = restaurants();
        if (point != null) all.sort(Comparator.comparingDouble(r -> meters(r, point)));
        List<JsonObject> near = all.stream().filter(r -> point != null && meters(r, point) <= NEARBY_METERS).toList();
        if (near.isEmpty()) near = all;
        Set<String> preferences = preferences(u);
        List<JsonObject> items = new ArrayList<>(), promo = new ArrayList<>(), forYou = new ArrayList<>(), recent = new ArrayList<>();
        for (JsonObject r : near) {
            items.add(listItem(r, point));
            if (r.has("discount")) promo.add(listItem(r, point));
            if (forYou(r, preferences)) forYou.add(listItem(r, point));
        }
        if (u != null) for (int id : server.orders.recentRestaurants(u)) recent.add(listItem(restaurant(id), point));
        List<JsonObject> banners = new ArrayList<>();
        for (JsonElement b : data.getAsJsonArray("banners")) {
            JsonObject banner = b.getAsJsonObject().deepCopy();
            banner.addProperty("image", server.media("banners/" + banner.get("id") + "/1024x400.png"));
            banners.add(banner);
        }
        boolean questionnaireDone = u != null && u.settings.get("is_questionnaire_passed").getAsBoolean();
        return data(obj("promo", arr(promo), "banners", arr(banners), "recent", arr(recent), "restaurants", arr(items), "for_you", arr(forYou),
                "questionnaire_banner", questionnaireDone ? null : obj("position", 2, "image", server.media("banners/questionnaire/1024x400.png")),
                "section_order", obj("banners", 0, "recent", 1, "promo", 2, "for_you", 3, "restaurants", 4)));
    }

    private List<String> suggestions(String query) {
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        Set<String> prefix = new LinkedHashSet<>(), inside = new LinkedHashSet<>();
        List<String> titles = new ArrayList<>();
        for (JsonObject r : restaurants.values()) titles.add(r.get("title").getAsString());
        for (JsonElement c : data.getAsJsonArray("categories")) titles.add(c.getAsJsonObject().get("title").getAsString());
        for (JsonObject p : products.values()) titles.add(p.get("title").getAsString());
        for (String t : titles) {
            String lower = t.toLowerCase(Locale.ROOT);
            if (lower.startsWith(text)) prefix.add(t);
            else if (lower.contains(text)) inside.add(t);
        }
        prefix.addAll(inside);
        return prefix.stream().limit(10).toList();
    }

    // ---- geocoding against the file's places ----

    private JsonObject geoLayer(JsonObject place, double lat, double lng) {
        return obj("address", place.get("address"), "borough", place.get("borough"), "neighbourhood", place.get("neighbourhood"),
                "postalcode", place.get("postalcode"), "locality", place.get("locality"), "region", place.get("region"), "country", "United States",
                "coordinates", obj("lat", lat, "long", lng), "region_a", place.get("region_a"), "country_a", "US");
    }

    private List<JsonObject> places(String text) {
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            String all = (p.get("address") + " " + p.get("neighbourhood") + " " + p.get("locality") + " " + p.get("postalcode")).toLowerCase(Locale.ROOT);
            boolean every = true;
            for (String word : t.split("[\\s,]+")) if (!word.isEmpty() && !all.contains(word)) every = false;
            if (every) found.add(p);
        }
        return found;
    }

    private Object geocoding(Req q) {
        String mode = String.valueOf(q.q("mode"));
        switch (mode) {
            case "forward" -> {
                List<JsonObject> found = places(q.q("search_string"));
                if (found.isEmpty()) throw new ApiError(404, 10404, "search_string", "Address not found.");
                return data(obj("lat", found.get(0).get("lat"), "long", found.get(0).get("long")));
            }
            case "reverse" -> {
                double lat = Double.parseDouble(q.q("lat")), lng = Double.parseDouble(q.q("long"));
                JsonObject nearest = null;
                for (JsonElement e : data.getAsJsonArray("places"))
                    if (nearest == null || meters(lat, lng, e.getAsJsonObject().get("lat").getAsDouble(), e.getAsJsonObject().get("long").getAsDouble())
                            < meters(lat, lng, nearest.get("lat").getAsDouble(), nearest.get("long").getAsDouble())) nearest = e.getAsJsonObject();
                double far = meters(lat, lng, nearest.get("lat").getAsDouble(), nearest.get("long").getAsDouble());
                if (far > 100_000) return data(obj("country", "United States", "country_a", "US", "coordinates", obj("lat", lat, "long", lng)));
                JsonObject layer = geoLayer(nearest, lat, lng);
                if (far > 1_000) layer.remove("address");
                return data(layer);
            }
            case "autosuggest" -> {
                List<JsonObject> found = new ArrayList<>(places(q.q("search_string")));
                String focus = q.q("focus_point");
                if (focus != null && focus.contains(",")) {
                    double lat = Double.parseDouble(focus.split(",")[0]), lng = Double.parseDouble(focus.split(",")[1]);
                    found.sort(Comparator.comparingDouble(p -> meters(lat, lng, p.get("lat").getAsDouble(), p.get("long").getAsDouble())));
                }
                List<JsonObject> layers = new ArrayList<>();
                for (JsonObject p : found) layers.add(geoLayer(p, p.get("lat").getAsDouble(), p.get("long").getAsDouble()));
                return data(arr(layers));
            }
            default -> throw new ApiError(400, 10400, "mode", "Unknown mode.");
        }
    }

    // ---- menus ----

    private Object smartCategories(Req q) {
        JsonObject r = restaurant(q.q("company_id"));
        Accounts.User u = q.q("user_id") == null ? null : q.user();
        JsonObject result = new JsonObject();
        for (JsonElement e : r.getAsJsonArray("menus")) {
            JsonObject menu = e.getAsJsonObject();
            int menuId = menu.get("id").getAsInt();
            List<Integer> popular = menuProducts(menu).stream().filter(id -> products.get(id).has("popular")).toList();
            JsonArray categories = new JsonArray();
            List<Integer> recent = u == null ? List.of() : server.orders.recentProducts(u, menuId);
            if (!recent.isEmpty()) categories.add(obj("id", -1, "title", "Recent", "products", recent, "labels", popular));
            if (!popular.isEmpty()) categories.add(obj("id", -2, "title", "Popular", "products", popular, "labels", popular));
            result.add(String.valueOf(menuId), categories);
        }
        return result;
    }

    /** The GraphQL view of one menu. */
    JsonObject gqlMenu(JsonObject menu, int orderIndex) {
        JsonObject r = restaurant(menu.get("restaurant_id").getAsInt());
        JsonArray categories = new JsonArray();
        int i = 0;
        for (JsonElement c : menu.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (int id : ids(category, "products")) items.add(gqlProduct(products.get(id), r));
            categories.add(obj("__typename", "Category", "id", category.get("id"), "title", category.get("title"),
                    "description", category.get("description"), "order_index", i++, "products", items));
        }
        JsonArray hours = menu.has("hours") ? menu.getAsJsonArray("hours") : r.getAsJsonArray("hours");
        return obj("__typename", "Menu", "id", menu.get("id"), "title", menu.get("title"), "description", menu.get("description"),
                "order_index", orderIndex, "schedule", schedule(r, hours), "categories", categories);
    }

    /** The GraphQL view of one product, with its modifier sets nested as deep as the data goes. */
    JsonObject gqlProduct(JsonObject p, JsonObject r) {
        JsonArray marks = new JsonArray();
        for (int id : ids(p, "marks"))
            for (JsonElement m : data.getAsJsonArray("marks"))
                if (m.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonObject mark = m.getAsJsonObject().deepCopy();
                    mark.addProperty("__typename", "Mark");
                    mark.addProperty("img", server.media("marks/" + id + "/48x48.png"));
                    marks.add(mark);
                }
        return obj("__typename", "Product", "id", p.get("id"), "title", p.get("title"), "description", p.get("description"), "price", p.get("price"),
                "cover", server.media("products/" + p.get("id") + "/640x480.png"), "is_sold_out", p.has("sold_out") && p.get("sold_out").getAsBoolean(),
                "marks", marks, "schedule", p.has("schedule") ? schedule(r, p.getAsJsonArray("schedule")) : null,
                "modifiers_sets", gqlSets(ids(p, "sets")));
    }

    private JsonArray gqlSets(List<Integer> setIds) {
        JsonArray list = new JsonArray();
        for (int id : setIds) {
            JsonObject set = sets.get(id);
            JsonArray validators = new JsonArray();
            int v = 0;
            for (JsonElement e : set.getAsJsonArray("validators")) {
                JsonObject validator = e.getAsJsonObject().deepCopy();
                validator.addProperty("__typename", "Validator");
                validator.addProperty("id", id * 10 + v++);
                validators.add(validator);
            }
            JsonArray mods = new JsonArray();
            for (int m : ids(set, "modifiers")) {
                JsonObject mod = modifiers.get(m);
                mods.add(obj("__typename", "Modifier", "id", m, "title", mod.get("title"), "price", mod.get("price"),
                        "icon", server.media("modifiers/" + m + "/48x48.png"), "is_default", mod.has("is_default"), "modifiers_sets", gqlSets(ids(mod, "sets"))));
            }
            list.add(obj("__typename", "ModifierSet", "id", id, "title", set.get("title"), "validators", validators, "modifiers", mods));
        }
        return list;
    }

    private static JsonObject schedule(JsonObject r, JsonArray hours) {
        JsonObject week = obj("__typename", "WeekSchedule");
        for (String day : DAYS) week.add(day, arr(List.of(obj("__typename", "TimeInterval", "start", hours.get(0), "end", hours.get(1)))));
        return obj("__typename", "Schedule", "tz_title", zone(r).getId(), "week_schedule", week);
    }
}
