/*
 * Part of the replacement back end (see StubServer): a plain stand-in for Braintree's client API
 * (a payment service), answering the calls that the app's Braintree SDK makes to vault a PayPal
 * account. The app's client token names braintree/client_api/v1/configuration of this server as
 * its configuration URL. Setting up a billing agreement returns an approval URL on this server
 * (PayPal's sign-in page); nothing approves it by itself: a POST to that URL (the payer signing in)
 * approves it and answers the return link that the browser would open. Tokenizing the approved
 * agreement returns a nonce. Nothing is charged.
 */
package com.zenvara.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvara.stubs.server.StubServer.ApiError;
import com.zenvara.stubs.server.StubServer.Req;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.zenvara.stubs.server.StubServer.arr;
import static com.zenvara.stubs.server.StubServer.obj;

final class Braintree {
    private static final String API = "braintree/client_api";

    private final StubServer server;
    private final Map<String, String> returnUrls = new HashMap<>(); // ba_token -> return_url
    private final Set<String> approved = new HashSet<>();
    private int nextAgreement = 1;

    Braintree(StubServer server) {
        this.server = server;
    }

    void routes(StubServer s) {
        s.route("GET", API + "/v1/configuration", r -> configuration());
        s.route("POST", API + "/v1/paypal_hermes/setup_billing_agreement", this::setupBillingAgreement);
        s.route("POST", "braintree/checkout", this::approve);
        s.route("POST", API + "/v1/payment_methods/paypal_accounts", this::tokenize);
    }

    private Object configuration() {
        return obj("clientApiUrl", server.base + API, "assetsUrl", "", "environment", "development", "merchantId", "zenvara",
                "challenges", new JsonArray(), "paypalEnabled", true,
                "paypal", obj("displayName", "Zenvara", "environment", "offline", "currencyIsoCode", "USD"));
    }

    private Object setupBillingAgreement(Req r) {
        String token = "BA-" + nextAgreement++;
        returnUrls.put(token, r.need("return_url"));
        return obj("agreementSetup", obj("approvalUrl", server.base + "braintree/checkout?ba_token=" + token));
    }

    /** The payer signs in and agrees: answers the link that PayPal sends the browser back to. */
    private Object approve(Req r) {
        String token = r.q("ba_token");
        if (!returnUrls.containsKey(token)) throw new ApiError(404, 10404, "ba_token", "No such billing agreement.");
        approved.add(token);
        return obj("return_url", returnUrls.get(token) + "?ba_token=" + token + "&token=EC-" + token.substring(3));
    }

    private Object tokenize(Req r) {
        JsonObject account = r.body().getAsJsonObject("paypalAccount");
        String link = account == null || !account.has("response") ? "" : account.getAsJsonObject("response").get("webURL").getAsString();
        String token = link.replaceFirst("^.*[?&]ba_token=([^&]*).*$", "$1");
        if (!approved.remove(token)) throw new ApiError(422, 10422, "paypalAccount", "The billing agreement was not approved.");
        return obj("paypalAccounts", arr(List.of(obj("type", "PayPalAccount", "nonce", UUID.randomUUID().toString(),
                "description", "PayPal", "consumed", false, "details", obj("payerInfo", new JsonObject())))));
    }
}
