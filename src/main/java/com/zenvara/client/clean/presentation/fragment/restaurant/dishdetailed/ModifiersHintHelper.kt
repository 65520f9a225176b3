package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.content.Context
import com.zenvara.client.R
import com.zenvara.client.core.models.menu.ModifiersSet

/**
 * Turns a modifier set's limits into a localized hint string for the dish details screen.
 */
class ModifiersHintHelper(private val context: Context) {

    fun getHint(set: ModifiersSet): String = with(set) {
        val minMax = minMaxValidator
        // A set without a validator is classified with min and max both 0.
        val type =
            getTypeForHint(minMax?.min ?: 0, minMax?.max ?: 0)

        when (type) {
            ModifiersSet.Type.OPTIONAL_MAX_N, ModifiersSet.Type.REQUIRED_1,
            ModifiersSet.Type.REQUIRED_1_2, ModifiersSet.Type.REQUIRED_1_N -> {
                // All four of these types share one format string, filled with the validator's
                // max.
                context.getString(R.string.menu_item_property_hint_0_n, minMax?.max)
            }
            ModifiersSet.Type.REQUIRED_N -> {
                // This format string is filled with min only.
                context.getString(R.string.menu_item_property_hint_n1_n2_equal, minMax?.min)
            }
            ModifiersSet.Type.OPTIONAL_NO_LIMITS -> {
                // With no limits, the modifier count is used as the upper bound. For example, a
                // set of 5 modifiers yields the 0-to-n hint filled with 5.
                context.getString(R.string.menu_item_property_hint_0_n, modifiers.size)
            }
            ModifiersSet.Type.REQUIRED_N1_N2 -> {
                // This format string is filled with both bounds, min first and then max.
                context.getString(R.string.menu_item_property_hint_n1_n2, minMax?.min, minMax?.max)
            }
            // QUANTITY and UNKNOWN sets get an empty string, which shows no hint.
            ModifiersSet.Type.QUANTITY -> ""
            ModifiersSet.Type.UNKNOWN -> ""
        }
    }
}
