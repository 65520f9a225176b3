package com.zenvara.client.core.models.network.menu

/**
 * Menu dto:
 * {
 *  "id": 77,
 *  "categories": [
 *      {
 *          "id": 0,
 *          "title": "Бургеры",
 *          "products": [1,2,3],
 *          "labels": [1, 3]
 *      }
 *  ]
 * }
 */
data class MenuDto(
    val id: Int,
    val categories: List<CategoryDto>,
)
