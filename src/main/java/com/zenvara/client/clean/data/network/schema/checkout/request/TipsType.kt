/*
 * Tip units that Gson writes as "$" or "%".
 */
package com.zenvara.client.clean.data.network.schema.checkout.request

import com.google.gson.annotations.SerializedName

enum class TipsType(private val jsonName: String) {
    @SerializedName("$") CENTS("$"),
    @SerializedName("%") PERCENTS("%");

    /**
     * Returns the same symbol, so PERCENTS.toString() gives "%".
     */
    override fun toString() = jsonName
}
