/*
 * A parsed tip range with an optional max, passed unchanged into TipsInfo.
 */
package com.zenvara.client.core.models.network.restaurant

import com.zenvara.client.core.models.restaurant.TipsInfo

data class TipsInfoDto(
    val min: Int,
    val max: Int?
) {
    fun toTipsInfo(): TipsInfo = TipsInfo(min, max)
}
