/*
 * Declares menu lookups for the domain layer: menus for a restaurant with an optional fromServer
 * flag, a single menu, id-to-title tuples, a single product, and clearing the product cache by a
 * nullable id.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.MenuIdTuple
import com.zenvara.client.core.models.menu.Product

interface MenuInteractor : Interactor {
    suspend fun getMenusByRestaurantId(id: Int, userId: Int?, fromServer: Boolean = false): Result<List<Menu>>
    suspend fun getMenuById(id: Int, restaurantId: Int, userId: Int?): Result<Menu>
    suspend fun getTitlesByIds(ids: List<Int>, restaurantId: Int, userId: Int?): Result<List<MenuIdTuple>>
    suspend fun getProductById(id: Int): Result<Product?>
    suspend fun clearProductCache(id: Int?)
}
