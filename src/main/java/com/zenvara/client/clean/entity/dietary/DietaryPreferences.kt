/*
 * Groups the dietary categories with a free-text comment.
 */
package com.zenvara.client.clean.entity.dietary

data class DietaryPreferences(
        val categories: List<DpCategory>,
        val comment: String
)
