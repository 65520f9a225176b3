/*
 * Holds one menu category with its products and a popular-category flag.
 */
package com.zenvara.client.core.models.menu

data class Category(
    val id: Int,
    val title: String,
    val description: String?,
    val products: List<Product>,
    val isPopularCategory: Boolean
)
