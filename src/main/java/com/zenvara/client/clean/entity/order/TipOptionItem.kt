/*
 * Value type for one tip option. It holds a percent, its currency equivalent, and flags for custom
 * and small-order tips. It replaces the generated equality with hand-written equals and hashCode.
 */
package com.zenvara.client.clean.entity.order

data class TipOptionItem(
        val tipAmountPercent: Int,
        val tipCurrencyEquivalent: Int,
        val isCustomTip: Boolean = false,
        val isSmallOrderTip: Boolean = false
) {
    // Equality ignores the currency equivalent; only percent and tip flags matter.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || TipOptionItem::class.java != other.javaClass) return false
        val item = other as? TipOptionItem ?: return false
        return tipAmountPercent == item.tipAmountPercent &&
                isCustomTip == item.isCustomTip &&
                isSmallOrderTip == item.isSmallOrderTip
    }

    override fun hashCode(): Int {
        // The hash sums the percent and both flag hashes, matching the fields equals compares. For
        // example, two non-custom 15% options with currency equivalents 300 and 450 compare equal
        // and hash the same.
        return tipAmountPercent + (isSmallOrderTip.hashCode() + isCustomTip.hashCode())
    }
}
