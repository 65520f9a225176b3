/*
 * Immutable menu category that groups its products under an id, title and optional description.
 */
package com.zenvara.client.clean.entity.menu

data class Category(
        val id: Int,
        val title: String,
        val description: String?,
        val products: List<Product>
)
