/*
 * The three kinds of dietary category, derived from a category's numeric id.
 */
package com.zenvara.client.clean.entity.dietary

enum class DpCategoryType {
    ALLERGY, FOOD, DIET
}
