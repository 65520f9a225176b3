/*
 * Gson model of the update check response: the oldest supported version string and a nested
 * latest-version object.
 */
package com.zenvara.client.clean.data.network.schema

import com.google.gson.annotations.SerializedName

data class UpdateResponse(
    @SerializedName("oldest_supported") val oldestSupported: String?,
    @SerializedName("latest") val latest: LatestVersion?
)
