/*
 * Resolves dietary categories by type: ids 1, 2 and 3 map to allergy, food and diet, and any other
 * id throws WrongDietaryIdException.
 */
@file:JvmName("DietaryPreferencesKt")

package com.zenvara.client.core.models.dietary

/**
 * @suppress
 */
fun DietaryPreferences.getCategory(type: DpCategoryType) = categories.firstOrNull {
    // A category with an unknown id throws here before later categories are checked.
    it.type == type
} ?: throw WrongDietaryIdException

/**
 * @suppress
 */
val DpCategory.type: DpCategoryType
    @Throws(WrongDietaryIdException::class)
    get() = when (id) {
        1 -> DpCategoryType.ALLERGY
        2 -> DpCategoryType.FOOD
        3 -> DpCategoryType.DIET
        else -> throw WrongDietaryIdException
    }
