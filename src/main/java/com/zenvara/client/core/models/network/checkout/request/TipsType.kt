/*
 * Tip unit enum whose Gson JSON form is "$" or "%".
 */
package com.zenvara.client.core.models.network.checkout.request

import com.google.gson.annotations.SerializedName

enum class TipsType(private val jsonName: String) {
    @SerializedName("$")
    CENTS("$"),
    @SerializedName("%")
    PERCENTS("%");

    /**
     * toString yields that same symbol.
     */
    override fun toString(): String {
        return jsonName
    }
}
