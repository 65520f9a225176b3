/*
 * Enumerates wallet and card brands as Gson reads them from lowercase, underscore-separated
 * strings.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

/**
 * Represents card brand.
 */
enum class CardBrandDto {
    @SerializedName("apple")
    APPLE,

    @SerializedName("google")
    GOOGLE,

    @SerializedName("visa")
    VISA,

    @SerializedName("mastercard")
    MASTERCARD,

    @SerializedName("maestro")
    MAESTRO,

    @SerializedName("jcb")
    JCB,

    @SerializedName("unionpay")
    UNIONPAY,

    @SerializedName("discover")
    DISCOVER,

    @SerializedName("diners_club")
    DINERS_CLUB,

    @SerializedName("american_express")
    AMERICAN_EXPRESS,

    /**
     * Only the literal string unknown lands here. For a name matching no constant, Gson's enum
     * handling yields null.
     */
    @SerializedName("unknown")
    UNKNOWN;
}
