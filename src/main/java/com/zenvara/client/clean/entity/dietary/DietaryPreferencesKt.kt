/*
 * Maps category ids to types and finds categories by type, throwing WrongDietaryIdException when
 * an id or type is not found.
 */
@file:JvmName("DietaryPreferencesKt")

package com.zenvara.client.clean.entity.dietary

/**
 * Every category scanned has its id mapped, so an unknown id ahead of the match also throws.
 */
fun DietaryPreferences.getCategory(type: DpCategoryType) =
        categories.firstOrNull { it.type == type } ?: throw WrongDietaryIdException

val DpCategory.type: DpCategoryType
    get() = when (id) {
        1 -> DpCategoryType.ALLERGY
        2 -> DpCategoryType.FOOD
        3 -> DpCategoryType.DIET
        else -> throw WrongDietaryIdException
    }
