/*
 * Holds a product's availability state and schedule text, with equality and hashing covering all
 * five fields.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models

data class ProductDataUI(
    val isAvailable: Boolean = true,
    val unavailableTitle: String? = null,
    val unavailableDescription: String? = null,
    val fullSchedule: String? = null,
    val seeMoreSchedule: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Anything that is not a ProductDataUI, null included, is unequal.
        if (other !is ProductDataUI) return false

        if (isAvailable != other.isAvailable) return false
        if (unavailableTitle != other.unavailableTitle) return false
        if (unavailableDescription != other.unavailableDescription) return false
        if (fullSchedule != other.fullSchedule) return false
        if (seeMoreSchedule != other.seeMoreSchedule) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0 and nulls count as 0, so with all defaults the running result
        // goes 1, 31, 961, 29791, then 923521.
        var result = if (isAvailable) 1 else 0
        result = 31 * result + (unavailableTitle?.hashCode() ?: 0)
        result = 31 * result + (unavailableDescription?.hashCode() ?: 0)
        result = 31 * result + (fullSchedule?.hashCode() ?: 0)
        result = 31 * result + (if (seeMoreSchedule) 1 else 0)
        return result
    }
}
