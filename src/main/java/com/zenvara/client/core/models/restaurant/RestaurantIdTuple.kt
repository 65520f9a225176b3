/*
 * Plain data holder pairing an integer id with a title.
 */
package com.zenvara.client.core.models.restaurant

data class RestaurantIdTuple(
    val id: Int,
    val title: String
)
