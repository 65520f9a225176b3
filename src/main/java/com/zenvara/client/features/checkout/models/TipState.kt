/*
 * Holds tip selection state, which by default has no options, a zero minimum percent and no
 * selected tip.
 */
package com.zenvara.client.features.checkout.models

import com.zenvara.client.core.models.order.TipOptionItem

data class TipState(
    val tipValues: List<TipOptionItem> = emptyList(),
    val minTipPercent: Int = 0,
    val tipChangedToMinimum: Boolean = false,
    val selectedTip: TipOptionItem? = null,
)
