/*
 * Category kinds; the type getter maps ids 1, 2 and 3 to these, in order.
 */
package com.zenvara.client.core.models.dietary

/**
 * @suppress
 */
enum class DpCategoryType {
    ALLERGY,
    FOOD,
    DIET,
}
