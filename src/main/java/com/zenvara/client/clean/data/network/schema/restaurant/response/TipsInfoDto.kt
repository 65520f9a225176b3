/*
 * Parsed tip bounds, JSON keys min and max, become domain TipsInfo.
 */
package com.zenvara.client.clean.data.network.schema.restaurant.response

import com.zenvara.client.core.models.restaurant.TipsInfo

data class TipsInfoDto(
    val min: Int,
    val max: Int?
) {
    fun toTipsInfo() = TipsInfo(min, max)
}
