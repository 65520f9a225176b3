package com.zenvara.client.core.models.network.menu

/**
 * Menu category dto:
 * {
 *  "id": 0,
 *  "title": "Бургеры",
 *  "products": [1,2,3],
 *  "labels": [1, 3]
 * }
 */
data class CategoryDto(
    val id: Int,
    val title: String,
    val products: List<Int>,
    val labels: List<Int>,
)
