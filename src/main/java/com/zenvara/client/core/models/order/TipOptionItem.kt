/*
 * Immutable tip option pairing a percent with its currency equivalent; the custom and small-order
 * flags default to false, while isSetByUser must be given.
 */
package com.zenvara.client.core.models.order

data class TipOptionItem(val tipAmountPercent: Int,
                         val tipCurrencyEquivalent: Int,
                         val isCustomTip: Boolean = false,
                         val isSmallOrderTip: Boolean = false,
                         val isSetByUser: Boolean)
