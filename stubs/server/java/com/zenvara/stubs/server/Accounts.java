/*
 * Part of the replacement back end (see StubServer): users and everything kept per user. Phone
 * codes (4 digits, printed to the log), sign-up and sign-in (phone code, password, social tokens
 * taken as opaque ids), password reset tokens (printed to the log), api keys, profile, settings,
 * avatar, promo and referral codes, credits and their history, the reward program, NPS answers,
 * saved payment methods (Stripe/PayPal tokens accepted as they are; nothing is charged) and the
 * employer meal plan.
 */
package com.zenvara.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvara.stubs.server.StubServer.ApiError;
import com.zenvara.stubs.server.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zenvara.stubs.server.StubServer.arr;
import static com.zenvara.stubs.server.StubServer.data;
import static com.zenvara.stubs.server.StubServer.obj;

final class Accounts {
    static final int CREDITS_LIMIT = 5000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        int id;
        String phone, email, passwordHash, firstName, lastName, apiKey, fcmToken, referralCode, picture;
        byte[] avatar;
        final Map<String, String> social = new HashMap<>(); // provider -> provider's user id
        JsonObject settings = obj("is_push_enabled", true, "dietary_preferences", new JsonArray(), "is_questionnaire_passed", false,
                "profile_data_sharing_enabled", true);
        int credits;
        boolean npsAnswered;
        User referredBy;
        String discountCode;
        final Set<String> usedCodes = new HashSet<>();
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> payments = new ArrayList<>();
    }

    private final StubServer server;
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<String, Object[]> resetTokens = new HashMap<>(); // token -> {user, expiry millis}
    private final Map<String, String> resetLinks = new HashMap<>(); // e-mail -> the last reset link sent
    private final Map<String, JsonObject> stripeCards = new HashMap<>();
    final List<JsonObject> npsAnswers = new ArrayList<>();
    private int nextPaymentId = 1;

    Accounts(StubServer server) {
        this.server = server;
    }

    void routes(StubServer s) {
        s.route("GET", "version/v5/", r -> data(server.catalog.data.get("version")));
        // sign-in and sign-up
        s.route("GET", "user/v5/phone/", this::sendCode);
        s.route("POST", "user/v5/phone/", this::confirmCode);
        s.route("PUT", "user/v5/phone/", r -> {
            User u = byPhone(r.need("phone"));
            if (u == null) throw new ApiError(404, 10404, "phone", "No account with this phone number.");
            checkPassword(u, r.need("password"));
            return userAuth(u);
        });
        s.route("POST", "user/v5/auth/apple/", r -> social(r, "apple", r.need("access_token"), null, r.str("first_name"), r.str("last_name")));
        s.route("POST", "user/v5/auth/google/", r -> social(r, "google", r.need("user_id"), r.str("email"), r.str("first_name"), r.str("last_name")));
        s.route("POST", "user/v6/auth/google/", r -> {
            JsonObject claims = jwtClaims(r.need("id_token"));
            String sub = claims.has("sub") ? claims.get("sub").getAsString() : r.need("id_token");
            return social(r, "google", sub, str(claims, "email"), str(claims, "given_name"), str(claims, "family_name"));
        });
        s.route("POST", "user/v5/auth/fb/", r -> social(r, "facebook", r.need("user_id"), r.str("email"), null, null));
        s.route("GET", "user/v5/verify/", r -> {
            if (byEmail(r.q("email")) != null) throw new ApiError(400, 11000, "email", "This e-mail is already registered.");
            return data(null);
        });
        s.route("POST", "user/v5/verify/", r -> {
            checkPassword(r.auth(), r.str("password") != null ? r.str("password") : r.need("old_password"));
            return data(null);
        });
        s.route("POST", "user/v5/restore/", r -> {
            User u = r.str("email") != null ? byEmail(r.str("email")) : byPhone(r.str("phone"));
            if (u == null) throw new ApiError(404, 10404, "email", "No account with this e-mail.");
            String token = hex(16);
            resetTokens.put(token, new Object[]{u, System.currentTimeMillis() + 3_600_000L});
            resetLinks.put(u.email, "https://company.example/password/restore?token=" + token);
            StubServer.log("password reset link for " + u.email + ": " + resetLinks.get(u.email));
            return data(null);
        });
        s.route("GET", "user/v5/restore/{token}/", r -> {
            Object[] entry = resetTokens.remove(r.params[0]);
            if (entry == null || (long) entry[1] < System.currentTimeMillis()) throw new ApiError(400, 10404, "token", "This link has expired.");
            User u = (User) entry[0];
            return data(obj("user_id", u.id, "apikey", u.apiKey));
        });
        s.route("POST", "user/v5/", this::register);
        s.route("PATCH", "user/v5/", this::updateSelf);
        s.route("GET", "user/v5/", r -> userAuth(r.auth()));
        // profile
        s.route("POST", "user/v5/picture/", this::uploadPicture);
        s.route("GET", "user/v5/dietarypreferences/", r -> {
            JsonArray list = server.catalog.data.getAsJsonArray("dietary_preferences").deepCopy();
            for (JsonElement group : list)
                for (JsonElement choice : group.getAsJsonObject().getAsJsonArray("choices"))
                    choice.getAsJsonObject().addProperty("image", server.media("dietary/" + choice.getAsJsonObject().get("id") + ".png"));
            return data(list);
        });
        s.route("GET", "user/v5/faq/", r -> {
            JsonArray list = server.catalog.data.getAsJsonArray("faq").deepCopy();
            int i = 0;
            for (JsonElement category : list) {
                category.getAsJsonObject().addProperty("order_index", i++);
                int j = 0;
                for (JsonElement answer : category.getAsJsonObject().getAsJsonArray("answers")) answer.getAsJsonObject().addProperty("order_index", j++);
            }
            return data(list);
        });
        s.route("POST", "user/v5/nps_survey/", r -> {
            User u = r.auth();
            int score = Integer.parseInt(r.need("score"));
            if (score < 0 || score > 10) throw new ApiError(400, 10400, "score", "Score must be from 0 to 10.");
            npsAnswers.add(obj("user_id", u.id, "score", score, "comment", r.str("comment")));
            u.npsAnswered = true;
            return data(null);
        });
        s.route("GET", "user/v5/b2b/", r -> data(b2b(r.auth())));
        // promo, referral, credits, rewards
        s.route("POST", "user/v5/promo/validate/", r -> {
            String code = r.need("code").toUpperCase();
            if (byReferralCode(code) == null) promo(code, true);
            return data(null);
        });
        s.route("POST", "user/v5/promo/", r -> applyCode(r.auth(), r.need("code").toUpperCase()));
        s.route("GET", "user/v5/code/{code}/", this::referData);
        s.route("GET", "user/v5/bonus_availability/", r -> {
            JsonObject restaurant = server.catalog.restaurant(r.q("address_id"));
            return data(obj("bonuses_use_allowed", restaurant.get("bonuses_allowed").getAsBoolean() && r.user() != null));
        });
        s.route("GET", "user/v6/referral-program/", r -> referralProgram(r.auth()));
        s.route("GET", "user/v6/unauthorized-reward-program/", r -> {
            JsonObject p = rewardProgram();
            return data(obj("message_title", p.get("message_title"), "message_subtitle", p.get("message_subtitle"), "levels", p.get("levels"), "terms", p.get("terms")));
        });
        s.route("GET", "user/v6/reward-program-mini-banner/", r -> {
            User u = r.user();
            int percent = u == null ? level(0).get("percentage").getAsInt() : rewardPercent(u);
            return data(obj("title", "Cashback " + percent + "%", "subtitle", "Credits back on every order"));
        });
        s.route("GET", "user/v6/reward-program/{id}/", r -> rewardStatus(r.auth(), r.param(0)));
        s.route("GET", "user/v6/{id}/credits-history/", this::creditsHistory);
        // payment methods
        s.route("GET", "payment-methods/v1/", r -> data(arr(r.auth().payments)));
        s.route("POST", "payment-methods/v1/", this::addPaymentMethod);
        s.route("DELETE", "payment-methods/v1/{type}/{id}/", this::deletePaymentMethod);
        // Any caller gets a token here without an API key, while Stripe's real endpoint answers
        // 401 to a request that carries none.
        s.route("POST", "v1/tokens", this::stripeToken);
        // user by id (after the literal user/v5/... routes)
        s.route("GET", "user/v5/{id}/", r -> userById(self(r)));
        s.route("PATCH", "user/v5/{id}/", this::updateUser);
    }

    // ---- lookups ----

    User byKey(String key) {
        return users.stream().filter(u -> u.apiKey.equals(key)).findFirst().orElse(null);
    }

    User byPhone(String phone) {
        String number = e164(phone);
        return users.stream().filter(u -> u.phone.equals(number)).findFirst().orElse(null);
    }

    /** After the code check the app sends the number as displayed (+1 202-555-0123); it is kept as E.164. */
    static String e164(String phone) {
        return phone == null ? null : phone.replaceAll("[^+0-9]", "");
    }

    User byEmail(String email) {
        return email == null ? null : users.stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
    }

    User byReferralCode(String code) {
        return users.stream().filter(u -> u.referralCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private User self(Req r) {
        User u = r.auth();
        if (u.id != r.param(0)) throw new ApiError(403, 10403, "id", "This is not your account.");
        return u;
    }

    // ---- sign-in ----

    String phoneCode(String phone) {
        return phoneCodes.get(phone);
    }

    String resetLink(String email) {
        return resetLinks.get(email);
    }

    private Object sendCode(Req r) {
        String phone = r.q("phone");
        if (phone == null || !phone.matches("\\+\\d{8,15}")) throw new ApiError(400, 10400, "phone", "Enter a valid phone number.");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        phoneCodes.put(phone, code);
        StubServer.log("SMS code for " + phone + ": " + code);
        return data(null);
    }

    private Object confirmCode(Req r) {
        String phone = r.need("phone"), code = r.need("code");
        if (!code.equals(phoneCodes.get(phone))) throw new ApiError(400, 10410, "code", "Wrong code. Please try again.");
        verifiedPhones.add(phone);
        User u = byPhone(phone);
        JsonObject d = obj("is_user_exist", u != null, "is_password_set", u != null && u.passwordHash != null,
                "social_auth", arr(u == null ? List.of() : u.social.keySet()));
        // An account without a password signs in by the phone code alone (single factor).
        if (u != null && u.passwordHash == null) d.add("user_data", userById(u).get("data"));
        return data(d);
    }

    private void checkPassword(User u, String password) {
        if (u.passwordHash == null || !u.passwordHash.equals(hash(password)))
            throw new ApiError(400, 10403, "password", "Wrong password.");
    }

    private User create(String displayedPhone, String email, String firstName, String lastName) {
        String phone = e164(displayedPhone);
        if (!verifiedPhones.contains(phone)) throw new ApiError(400, 10400, "phone", "Confirm your phone number first.");
        if (byPhone(phone) != null) throw new ApiError(400, 11201, "phone", "This phone number is already registered.");
        if (email != null && byEmail(email) != null) throw new ApiError(400, 11000, "email", "This e-mail is already registered.");
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.email = email;
        u.firstName = firstName == null ? "" : firstName;
        u.lastName = lastName;
        u.apiKey = hex(20);
        String letters = u.firstName.replaceAll("[^A-Za-z]", "").toUpperCase();
        u.referralCode = (letters.isEmpty() ? "FRIEND" : letters.substring(0, Math.min(6, letters.length()))) + u.id;
        users.add(u);
        StubServer.log("new user " + u.id + " " + phone);
        return u;
    }

    private Object register(Req r) {
        String password = r.need("password");
        User u = create(r.need("phone"), r.need("email"), r.need("first_name"), r.str("last_name"));
        u.passwordHash = hash(password);
        return userAuth(u);
    }

    /** Social sign-in or sign-up: the provider's token or user id is taken as the identity, unverified. */
    private Object social(Req r, String provider, String identity, String email, String firstName, String lastName) {
        for (User u : users) if (identity.equals(u.social.get(provider))) return userAuth(u);
        String phone = e164(r.need("phone"));
        User u = byPhone(phone);
        if (u != null) {
            if (!verifiedPhones.contains(phone)) throw new ApiError(400, 10400, "phone", "Confirm your phone number first.");
        } else {
            if (provider.equals("facebook") && email == null) throw new ApiError(400, 11002, "email", "Your Facebook account has no e-mail.");
            User owner = byEmail(email);
            if (owner != null) throw new ApiError(400, 11201, "email", "This e-mail is registered with another sign-in method.");
            u = create(phone, email, firstName, lastName);
        }
        u.social.put(provider, identity);
        return userAuth(u);
    }

    private static JsonObject jwtClaims(String token) {
        try {
            String[] parts = token.split("\\.");
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private Object updateSelf(Req r) {
        User u = r.auth();
        if (r.str("password") != null) {
            String password = r.need("password");
            if (!password.equals(r.str("password_confirmation"))) throw new ApiError(400, 10400, "password_confirmation", "Passwords do not match.");
            u.passwordHash = hash(password);
        }
        if (r.str("phone") != null) {
            // The phone editor sends the number as displayed (+1 202-555-0177); it is stored as E.164.
            String phone = r.need("phone").replaceAll("[^+0-9]", "");
            if (!r.need("code").equals(phoneCodes.get(phone))) throw new ApiError(400, 10410, "code", "Wrong code. Please try again.");
            User owner = byPhone(phone);
            if (owner != null && owner != u) throw new ApiError(400, 11201, "phone", "This phone number is already registered.");
            phoneCodes.remove(phone);
            u.phone = phone;
        }
        return userAuth(u);
    }

    // ---- profile ----

    private Object updateUser(Req r) {
        User u = self(r);
        JsonObject b = r.body();
        if (b.has("email")) {
            String email = r.need("email");
            User owner = byEmail(email);
            if (owner != null && owner != u) throw new ApiError(400, 11000, "email", "This e-mail is already registered.");
            u.email = email;
        }
        if (b.has("first_name")) u.firstName = r.need("first_name");
        if (b.has("last_name")) u.lastName = r.str("last_name");
        for (String key : new String[]{"token", "fcm_token", "device_token"}) if (b.has(key)) u.fcmToken = r.str(key);
        JsonObject settings = b.has("settings") && b.get("settings").isJsonObject() ? b.getAsJsonObject("settings") : b;
        for (String key : u.settings.keySet().toArray(new String[0]))
            if (settings.has(key) && !settings.get(key).isJsonNull()) u.settings.add(key, settings.get(key));
        for (String key : new String[]{"dietary_preferences_comment", "is_questionnaire_passed"})
            if (settings.has(key) && !settings.get(key).isJsonNull()) u.settings.add(key, settings.get(key));
        return userById(u);
    }

    private Object uploadPicture(Req r) {
        User u = r.auth();
        String boundary = r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.substring(0, split).contains("name=\"picture\"")) continue;
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            u.avatar = content.getBytes(StandardCharsets.ISO_8859_1);
            u.picture = server.media("avatars/" + u.id + "-" + hex(4) + ".jpg");
            return data(obj("picture", u.picture));
        }
        throw new ApiError(400, 10400, "picture", "No picture in the upload.");
    }

    /** Bytes of an uploaded avatar for a /media/ path, or null. */
    byte[] picture(String path) {
        synchronized (server) {
            for (User u : users) if (u.picture != null && u.picture.endsWith(path)) return u.avatar;
        }
        return null;
    }

    JsonObject userAuth(User u) {
        int b = 1;
        return data(obj("id", u.id, "email", u.email == null ? "" : u.email, "picture", picture(u), "limit", CREDITS_LIMIT,
                "first_name", u.firstName, "last_name", u.lastName, "referral_code", u.referralCode, "default_tips", 15,
                "is_android_pay_enabled", b, "bonus_balance", u.credits, "api_key", u.apiKey, "is_phone_confirmed", b,
                "is_bonus_available", b, "is_order_notifications_enabled", b, "is_promo_notifications_enabled", b, "is_sms_enabled", b,
                "is_sms_reserve_enabled", 0, "is_email_promo_enabled", b, "is_push_reserve_enabled", 0, "is_push_promo_enabled", b,
                "short_share_url", shareUrl(u), "is_user_exist", b, "phone_code", "+1", "phone", u.phone,
                "is_password_set", u.passwordHash != null ? 1 : 0, "token", u.fcmToken));
    }

    JsonObject userById(User u) {
        int refAmount = referral().get("ref_give").getAsInt() * 100;
        JsonObject settings = u.settings.deepCopy();
        settings.addProperty("is_b2b_enabled", b2bCompany(u) != null);
        return data(obj("id", u.id, "first_name", u.firstName, "last_name", u.lastName,
                "referral", obj("code", u.referralCode, "amount", referral().get("ref_get").getAsInt() * 100, "ref_amount", refAmount,
                        "message", fill(referral().get("ref_text").getAsString(), u)),
                "settings", settings, "credits_count", u.credits, "phone_number", u.phone, "email", u.email, "avatar", picture(u),
                "is_credits_available", true, "credits_limit", CREDITS_LIMIT, "is_password_set", u.passwordHash != null,
                "api_key", u.apiKey, "bonus_percentage", rewardPercent(u), "reward_program_id", rewardProgram().get("id").getAsInt(),
                "pubnub_channel", PubNub.channel(u),
                "has_successful_orders", server.orders.placedCount(u) > 0));
    }

    private String picture(User u) {
        return u.picture != null ? u.picture : server.media("avatars/default-" + u.id + ".png");
    }

    // ---- codes, credits, rewards ----

    private JsonObject referral() {
        return server.catalog.data.getAsJsonObject("referral");
    }

    private String shareUrl(User u) {
        return "https://company.example/r/" + u.referralCode;
    }

    private String fill(String text, User u) {
        return text.replace("{code}", u.referralCode).replace("{url}", shareUrl(u)).replace("{name}", u.firstName);
    }

    private Object referralProgram(User u) {
        JsonObject d = new JsonObject();
        for (Map.Entry<String, JsonElement> e : referral().entrySet()) {
            JsonElement v = e.getValue();
            d.add(e.getKey(), v.getAsJsonPrimitive().isString() ? new com.google.gson.JsonPrimitive(fill(v.getAsString(), u)) : v);
        }
        d.addProperty("ref_url", shareUrl(u));
        d.addProperty("code", u.referralCode);
        return data(d);
    }

    /** A promo code from the data file; errors 19000 (unknown) and 19002 (expired). */
    JsonObject promo(String code, boolean mustBeValid) {
        for (JsonElement e : server.catalog.data.getAsJsonArray("promo_codes")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("code").getAsString().equalsIgnoreCase(code)) continue;
            if (mustBeValid && LocalDate.parse(p.get("expiration_date").getAsString()).isBefore(LocalDate.now()))
                throw new ApiError(400, 19002, "code", "This code has expired.");
            return p;
        }
        if (mustBeValid) throw new ApiError(400, 19000, "code", "Promo code not found.");
        return null;
    }

    private Object applyCode(User u, String code) {
        User inviter = byReferralCode(code);
        int amount;
        String type;
        String expiration = null;
        if (inviter != null) {
            if (inviter == u) throw new ApiError(400, 19001, "code", "You can't use your own code.");
            if (u.referredBy != null || server.orders.placedCount(u) > 0) throw new ApiError(400, 19001, "code", "Referral codes are for new customers only.");
            u.referredBy = inviter;
            amount = referral().get("ref_give").getAsInt() * 100;
            type = "referral";
            addCredits(u, amount, "Referral from " + inviter.firstName, code, null);
        } else {
            JsonObject p = promo(code, true);
            if (!u.usedCodes.add(code)) throw new ApiError(400, 19001, "code", "You have already used this code.");
            amount = p.get("amount").getAsInt();
            type = p.get("type").getAsString();
            expiration = p.get("expiration_date").getAsString();
            if (type.equals("credits")) addCredits(u, amount, "Promo code", code, null);
            else u.discountCode = code;
        }
        return data(obj("amount", amount, "currency", "USD", "type", type, "limit", CREDITS_LIMIT, "expiration_date", expiration));
    }

    void addCredits(User u, int amount, String title, String subtitle, Integer percent) {
        u.credits += amount;
        u.transactions.add(obj("id", u.transactions.size() + 1, "date", LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString(),
                "title", title, "subtitle", subtitle, "amount", amount, "percent", percent));
    }

    private Object referData(Req r) {
        String code = r.params[0].toUpperCase();
        User inviter = byReferralCode(code);
        JsonObject d;
        if (inviter != null) {
            d = obj("avatar", picture(inviter), "first_name", inviter.firstName, "ref_amount", referral().get("ref_give").getAsInt() * 100,
                    "title", fill(referral().get("signup_title").getAsString(), inviter), "description", referral().get("signup_text"),
                    "signup_title", fill(referral().get("signup_title").getAsString(), inviter), "signup_text", referral().get("signup_text"),
                    "signup_button_text", referral().get("signup_button_text"), "signup_screen_button_text", referral().get("signup_button_text"));
        } else {
            JsonObject p = promo(code, false);
            if (p == null) throw new ApiError(404, 10404, "code", "Unknown code.");
            d = obj("ref_amount", p.get("amount"), "title", p.get("description"), "description", p.get("description"),
                    "signup_title", p.get("description"), "signup_button_text", "Sign up");
        }
        if (r.q("restaurant_id") != null) {
            JsonObject restaurant = server.catalog.restaurant(r.q("restaurant_id"));
            d.addProperty("restaurant_cover", server.media("restaurants/" + restaurant.get("id") + "-1.png"));
            d.addProperty("restaurant_signup_title", "Order at " + restaurant.get("title").getAsString());
            d.addProperty("restaurant_signup_text", "Sign up to order ahead and skip the line");
        }
        return data(d);
    }

    private JsonObject rewardProgram() {
        return server.catalog.data.getAsJsonObject("reward_program");
    }

    private JsonObject level(int index) {
        return rewardProgram().getAsJsonArray("levels").get(index).getAsJsonObject();
    }

    /** Orders placed before a level starts: each level's order_count is its length, as the app's progress bar reads it. */
    private int levelStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) start += level(i).get("order_count").getAsInt();
        return start;
    }

    private int levelIndex(User u) {
        int orders = server.orders.placedCount(u), index = 0;
        JsonArray levels = rewardProgram().getAsJsonArray("levels");
        for (int i = 0; i < levels.size(); i++) if (orders >= levelStart(i)) index = i;
        return index;
    }

    int rewardPercent(User u) {
        return level(levelIndex(u)).get("percentage").getAsInt();
    }

    private Object rewardStatus(User u, int programId) {
        JsonObject p = rewardProgram();
        if (p.get("id").getAsInt() != programId) throw new ApiError(404, 10404, "id", "No such program.");
        int index = levelIndex(u), orders = server.orders.placedCount(u), levels = p.getAsJsonArray("levels").size();
        String tip = "You are at the top level", shortTip = "Top level";
        if (index + 1 < levels) {
            JsonObject next = level(index + 1);
            int left = levelStart(index + 1) - orders;
            tip = left + " more order" + (left == 1 ? "" : "s") + " to get " + next.get("percentage").getAsInt() + "% cashback";
            shortTip = left + " to " + next.get("percentage").getAsInt() + "%";
        }
        int savings = u.transactions.stream().filter(t -> t.has("percent")).mapToInt(t -> t.get("amount").getAsInt()).sum();
        return data(obj("message_title", p.get("message_title"), "message_subtitle", p.get("message_subtitle"), "levels", p.get("levels"),
                "order_count_in_program", String.valueOf(orders), "current_level", index + 1, "current_orders", orders,
                "current_percentage", rewardPercent(u), "next_level_tip", tip, "next_level_tip_short", shortTip,
                "current_program_savings", String.format("$%d.%02d", savings / 100, savings % 100), "terms", p.get("terms")));
    }

    private Object creditsHistory(Req r) {
        User u = self(r);
        int limit = r.qi("limit", 20), offset = r.qi("offset", 0);
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(r.qi("tz_offset", 0) * 60);
        List<JsonObject> page = new ArrayList<>();
        for (int i = u.transactions.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            JsonObject t = u.transactions.get(i).deepCopy();
            t.addProperty("date", LocalDateTime.parse(t.get("date").getAsString()).atOffset(ZoneOffset.UTC).withOffsetSameInstant(zone).toLocalDateTime().toString());
            page.add(t);
        }
        return obj("data", obj("balance", u.credits, "transactions", arr(page)), "total", u.transactions.size(), "total_count", u.transactions.size());
    }

    // ---- payment methods ----

    private Object addPaymentMethod(Req r) {
        User u = r.auth();
        String type = r.str("type"), token = r.str("token");
        if (token == null || token.isBlank() || !("card".equals(type) || "paypal".equals(type)))
            throw new ApiError(400, 13200, "token", "This payment method could not be added.");
        int id = nextPaymentId++;
        JsonObject external;
        if (type.equals("paypal")) {
            external = obj("id", id, "email", u.email != null ? u.email : u.phone + "@paypal.example");
        } else {
            JsonObject card = stripeCards.get(token);
            String last4 = card != null ? card.get("last4").getAsString() : String.format("%4s", token.replaceAll("\\D", "")).replace(' ', '0');
            last4 = last4.substring(last4.length() - 4);
            external = obj("id", id, "card_brand", card != null ? card.get("brand").getAsString() : "visa", "card_mask", "•••• " + last4,
                    "exp_month", card != null ? card.get("exp_month").getAsString() : "12",
                    "exp_year", card != null ? card.get("exp_year").getAsString() : String.valueOf(LocalDate.now().getYear() + 3));
        }
        for (JsonObject m : u.payments) m.addProperty("is_default", false);
        JsonObject method = obj("type", type, "external_data", external, "is_default", true);
        u.payments.add(method);
        return data(method);
    }

    JsonObject paymentMethod(User u, String type, Integer id) {
        for (JsonObject m : u.payments)
            if (m.get("type").getAsString().equals(type) && id != null && m.getAsJsonObject("external_data").get("id").getAsInt() == id) return m;
        return null;
    }

    private Object deletePaymentMethod(Req r) {
        User u = r.auth();
        JsonObject m = paymentMethod(u, r.params[0], r.param(1));
        if (m == null) throw new ApiError(404, 10404, "id", "Payment method not found.");
        u.payments.remove(m);
        if (m.get("is_default").getAsBoolean() && !u.payments.isEmpty()) u.payments.get(0).addProperty("is_default", true);
        return data(m);
    }

    /** Stripe's POST /v1/tokens (form fields card[...]): keeps the card's brand, last digits and expiry; charges nothing. */
    private Object stripeToken(Req r) {
        // Only a length of at least 12 digits is checked. Stripe also rejects numbers that fail
        // the Luhn check and expiry dates in the past, and this route accepts both.
        String number = String.valueOf(r.str("card[number]")).replaceAll("\\D", "");
        if (number.length() < 12) throw new ApiError(402, 13200, "card", "Your card number is incorrect.", "card_error");
        // Brands come out in lower case, and any unmatched number counts as visa. A Stripe card
        // object instead names the brand as Visa, MasterCard, American Express and so on, and
        // gives Unknown when it cannot tell.
        String brand = number.startsWith("4") ? "visa" : number.matches("5[1-5].*|2[2-7].*") ? "mastercard" : number.matches("3[47].*") ? "american_express"
                : number.matches("6(011|5).*") ? "discover" : number.startsWith("35") ? "jcb" : number.startsWith("62") ? "unionpay" : "visa";
        String month = String.format("%02d", Integer.parseInt(r.need("card[exp_month]")));
        String year = r.need("card[exp_year]");
        if (year.length() == 2) year = "20" + year;
        String token = "tok_" + hex(12);
        // exp_month and exp_year are strings here, where Stripe's card object holds them as
        // integers.
        JsonObject card = obj("id", "card_" + hex(12), "brand", brand, "last4", number.substring(number.length() - 4), "exp_month", month, "exp_year", year);
        stripeCards.put(token, card);
        // Stripe's token also carries created, used and client_ip, which this response leaves out.
        return obj("id", token, "object", "token", "type", "card", "livemode", false, "card", card);
    }

    // ---- employer meal plan ----

    private JsonObject b2bCompany(User u) {
        if (u.email == null) return null;
        for (JsonElement e : server.catalog.data.getAsJsonArray("b2b_companies"))
            if (u.email.toLowerCase().endsWith("@" + e.getAsJsonObject().get("domain").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private JsonObject b2b(User u) {
        JsonObject company = b2bCompany(u);
        if (company == null) return new JsonObject();
        JsonObject plan = company.deepCopy();
        plan.remove("domain");
        plan.addProperty("status", "active");
        plan.addProperty("is_b2b_registration_completed", true);
        return plan;
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String hash(String password) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
