/*
 * Converts the network tooltip model to the entity Tooltip, and a null receiver yields null.
 */
@file:JvmName("TooltipDtoKt")

package com.zenvara.client.clean.data.graphql.network.schema.checkout.response

import com.zenvara.client.clean.entity.graphql.checkout.Tooltip

fun TooltipDto?.toTooltip(): Tooltip? {
    return this?.let {
        // The when covers every enum constant, so a new TooltipTypeDto constant needs a
        // Tooltip.Type mapping here before the code compiles.
        val type = when (it.type) {
            TooltipTypeDto.MAX_DISCOUNT -> Tooltip.Type.MAX_DISCOUNT
            TooltipTypeDto.MIN_CHECK -> Tooltip.Type.MIN_CHECK
        }
        Tooltip(type, it.message)
    }
}
