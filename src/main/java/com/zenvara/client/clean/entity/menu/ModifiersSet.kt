/*
 * Parcelable group of modifiers whose validators set its behaviour. Each validator getter returns
 * the first validator of one ValidatorType. isQuantity, isRequired and type build on those
 * getters, and every value is recomputed on each access.
 */
package com.zenvara.client.clean.entity.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifiersSet(
        val id: Int,
        val orderIndex: Int,
        val title: String,
        val modifiers: List<Modifier>,
        val validators: List<Validator>
) : Parcelable {

    /**
     * Returns null when no validator has this type, and only the first match counts.
     */
    val minMaxValidator: Validator?
        get() = validators.firstOrNull { it.type == ValidatorType.MinMaxSelection }

    val minMaxAggregateQuantityValidator: Validator?
        get() = validators.firstOrNull { it.type == ValidatorType.MinMaxAggregateQuantity }

    val minMaxChoiceQuantityValidator: Validator?
        get() = validators.firstOrNull { it.type == ValidatorType.MinMaxChoiceQuantity }

    val type: Type
        get() {
            // Quantity validators take priority, so the set reports QUANTITY even if it also has a
            // min/max selection validator.
            if (isQuantity) return Type.QUANTITY
            val minMaxValidator = minMaxValidator ?: return Type.UNKNOWN
            return getTypeForHint(minMaxValidator.min, minMaxValidator.max)
        }

    val isQuantity: Boolean
        get() = minMaxAggregateQuantityValidator != null || minMaxChoiceQuantityValidator != null

    /**
     * Without a min/max validator, min counts as 0 and the set is optional.
     */
    val isRequired: Boolean
        get() = (minMaxValidator?.min ?: 0) > 0

    /**
     * For example, min 2 and max 4 give REQUIRED_N1_N2, min 3 and max 3 give REQUIRED_N, and min 2
     * and max 1 match no branch and give UNKNOWN.
     */
    fun getTypeForHint(min: Int, max: Int) = when {
        min == 1 && max == 1 -> Type.REQUIRED_1
        min == 1 && max == 2 -> Type.REQUIRED_1_2
        min == 1 && max > 2 -> Type.REQUIRED_1_N
        min > 1 && max > 2 && min != max -> Type.REQUIRED_N1_N2
        min > 1 && max >= 2 && min == max -> Type.REQUIRED_N
        min == 0 && max == 0 -> Type.OPTIONAL_NO_LIMITS
        min == 0 && max > 0 -> Type.OPTIONAL_MAX_N
        else -> Type.UNKNOWN
    }

    enum class Type {
        REQUIRED_1,
        REQUIRED_1_2,
        REQUIRED_1_N,
        REQUIRED_N1_N2,
        REQUIRED_N,
        OPTIONAL_NO_LIMITS,
        OPTIONAL_MAX_N,
        QUANTITY,
        UNKNOWN,
    }
}
