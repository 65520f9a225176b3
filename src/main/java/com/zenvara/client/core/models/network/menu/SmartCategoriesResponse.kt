package com.zenvara.client.core.models.network.menu

/**
 * Smart categories response with the menus.
 */
data class SmartCategoriesResponse(
    val menus: List<MenuDto>,
)
