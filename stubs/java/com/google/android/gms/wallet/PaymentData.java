// Stand-in for play-services-wallet (Google Pay; not served here): the payment sheet's answer, a JSON
// document carried in the result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

import androidx.annotation.Nullable;

public final class PaymentData {
    private static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        return new PaymentData(json);
    }

    @Nullable
    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public void putIntoIntent(Intent data) {
        data.putExtra(EXTRA_PAYMENT_DATA, json);
    }

    public String toJson() {
        return json;
    }
}
