/*
 * Maps a parsed tooltip to the Tooltip model, matching each DTO kind to its Tooltip.Type.
 */
@file:JvmName("TooltipDtoKt")

package com.zenvara.client.core.models.network.checkout.response

import com.zenvara.client.core.models.checkout.Tooltip

fun TooltipDto?.toTooltip(): Tooltip? {
    // A null receiver gives null, so an absent tooltip passes straight through.
    if (this == null) return null
    return Tooltip(
        type = when (type) {
            TooltipTypeDto.MAX_DISCOUNT -> Tooltip.Type.MAX_DISCOUNT
            TooltipTypeDto.MIN_CHECK -> Tooltip.Type.MIN_CHECK
        },
        message = message
    )
}
