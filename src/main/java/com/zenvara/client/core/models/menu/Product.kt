/*
 * Android Parcelable menu item carrying price, marks, modifier sets and schedule, so it can be
 * passed between components as one value.
 */
package com.zenvara.client.core.models.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val id: Int,
    val title: String,
    val description: String?,
    val price: Int,
    val cover: String?,
    val isDisabled: Boolean,
    val marks: List<Mark>,
    val modifiersSets: List<ModifiersSet>,
    val schedule: List<Schedule>,
    val isPopular: Boolean
) : Parcelable {
    fun specialMarkDescription(): String {
        // Empty marks give ""; otherwise titles are joined with the default ", " separator, so
        // marks titled "Vegan" and "Spicy" give "Vegan, Spicy".
        return marks.takeIf { it.isNotEmpty() }?.joinToString { mark -> mark.title } ?: ""
    }

    companion object {
        /**
         * Builds a Product with only the id set: strings and lists are empty, nullable fields
         * null, flags false and price -1.
         */
        fun fromId(id: Int): Product {
            return Product(
                id = id,
                title = "",
                description = null,
                price = -1,
                cover = null,
                isDisabled = false,
                marks = emptyList(),
                modifiersSets = emptyList(),
                schedule = emptyList(),
                isPopular = false
            )
        }
    }
}
