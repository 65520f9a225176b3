/*
 * Maps the network update response to the domain UpdateData.
 */
@file:JvmName("UpdateResponseKt")

package com.zenvara.client.clean.data.network.schema

import com.zenvara.client.clean.entity.UpdateData
import com.zenvara.client.clean.entity.Version

fun UpdateResponse.toUpdateData(): UpdateData {
    // A null oldest_supported, latest or latest.version becomes an empty string before it is
    // wrapped in Version.
    return UpdateData(
        Version(oldestSupported ?: ""),
        Version(latest?.version ?: "")
    )
}
