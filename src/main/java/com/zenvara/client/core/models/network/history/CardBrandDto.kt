/*
 * Card or wallet brand as it appears in payment JSON. Gson accepts either the lowercase value or
 * the uppercase alternate, so "visa" and "VISA" both give VISA.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

/**
 * When a string matches neither form, Gson yields null instead of a constant. toType turns that
 * null into UNKNOWN.
 */
enum class CardBrandDto {
    @SerializedName(value = "apple", alternate = ["APPLE"])
    APPLE,

    @SerializedName(value = "google", alternate = ["GOOGLE"])
    GOOGLE,

    @SerializedName(value = "visa", alternate = ["VISA"])
    VISA,

    @SerializedName(value = "mastercard", alternate = ["MASTERCARD"])
    MASTERCARD,

    @SerializedName(value = "maestro", alternate = ["MAESTRO"])
    MAESTRO,

    @SerializedName(value = "jcb", alternate = ["JCB"])
    JCB,

    @SerializedName(value = "unionpay", alternate = ["UNIONPAY"])
    UNIONPAY,

    @SerializedName(value = "discover", alternate = ["DISCOVER"])
    DISCOVER,

    @SerializedName(value = "diners_club", alternate = ["DINERS_CLUB"])
    DINERS_CLUB,

    @SerializedName(value = "american_express", alternate = ["AMERICAN_EXPRESS"])
    AMERICAN_EXPRESS,

    @SerializedName(value = "paypal", alternate = ["PAYPAL"])
    PAYPAL,
}
