/*
 * Lists the two address states that Gson reads from the lowercase status strings available and
 * unavailable.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

/**
 * Represents address status.
 */
enum class AddressStatusDto {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("unavailable")
    UNAVAILABLE;
}
