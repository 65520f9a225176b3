/*
 * Builds the list of tip choices shown at checkout: a row of preset percentages followed by one
 * custom-tip entry at the end. `buildOptions` picks the percent list from the minimum tip and the
 * order type. It then turns each percent into an item, either with a fixed multiple or as a share
 * of the order total. Last it appends the custom entry.
 */
package com.zenvara.client.features.checkout

import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.TipOptionItem
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Tip options:
 * - Presets (from percents or from the order total)
 * - Custom tip
 */
class TipOptionsCalculator {

    fun buildOptions(minTip: Int, orderTotal: Int, currentOption: TipOptionItem?, orderType: OrderType): List<TipOptionItem> {

        // When both inputs are zero there is no total to take a share of, so the generic percent
        // presets are used.
        val result: List<TipOptionItem> = if (minTip == 0 && orderTotal == 0) {
            // No min tip and no order total: presets are built from percents only
            listOf(0, 5, 10, 15).generatePresetsFromPercents()
        } else {
            when (minTip) {
                0 -> {
                    // Pickup orders get lower presets
                    val isPickup = orderType == OrderType.PICKUP
                    val presets = if (isPickup) listOf(0, 5, 10, 15) else listOf(0, 10, 15, 20)
                    presets.generatePresetsFromTotal(orderTotal)
                }
                10 -> listOf(10, 15, 18, 20).generatePresetsFromTotal(orderTotal)
                15 -> listOf(15, 18, 20, 25).generatePresetsFromTotal(orderTotal)
                18 -> listOf(18, 20, 25, 30).generatePresetsFromTotal(orderTotal)
                else -> {
                    // Four steps of 5 starting at `minTip`; for example 12 gives 12, 17, 22, 27.
                    val range = (minTip until minTip + 20 step 5).toList()
                    range.generatePresetsFromTotal(orderTotal)
                }
            }
        }

        return result.toMutableList().apply {
            // Appending the current custom option keeps the user's custom amount; otherwise a
            // fresh zero custom entry is added, so the list ends with a custom item in both cases.
            if (currentOption?.isCustomTip == true) {
                add(currentOption)
            } else {
                add(TipOptionItem(tipAmountPercent = 0, tipCurrencyEquivalent = 0, isCustomTip = true, isSetByUser = false))
            }
        }
    }

    /**
     * The amount is ten times the percent, for example 15 gives 150, not a share of any total.
     */
    private fun List<Int>.generatePresetsFromPercents() = map { percent ->
        TipOptionItem(percent, percent * 10, false, true, false)
    }

    private fun List<Int>.generatePresetsFromTotal(orderTotal: Int) = map { percent ->
        val value = ceil(orderTotal * (percent * 0.01)).roundToInt()
        TipOptionItem(percent, value, false, false, false)
    }
}
