/*
 * Pairs the latest version with an optional oldest supported version.
 */
package com.zenvara.client.core.models.update

data class UpdateData(
    val oldestSupported: Version?,
    val latest: Version
)
