/*
 * Reads the update-check response and converts its oldest supported and latest version strings
 * into an UpdateData holding two Version values.
 */
package com.zenvara.client.core.models.network

import com.zenvara.client.core.models.update.UpdateData
import com.zenvara.client.core.models.update.Version
import com.google.gson.annotations.SerializedName

data class UpdateResponse(
    @SerializedName("oldest_supported")
    val oldestSupported: String?,
    @SerializedName("latest")
    val latest: LatestVersion?
)

fun UpdateResponse.toUpdateData(): UpdateData {
    return UpdateData(
        Version(oldestSupported.orEmpty()),
        Version(latest?.version.orEmpty())
    )
}
