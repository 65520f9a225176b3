package com.zenvara.client.core.models.dietary

/**
 * @suppress
 */
data class DietaryPreferences(
    val categories: List<DpCategory>,
    val comment: String,
)
