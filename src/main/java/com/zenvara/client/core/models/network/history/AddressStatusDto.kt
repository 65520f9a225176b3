/*
 * Address availability, read by Gson from the lowercase JSON strings.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

enum class AddressStatusDto {
    @SerializedName("available")
    AVAILABLE,

    @SerializedName("unavailable")
    UNAVAILABLE,
}
