/*
 * Declares the suspending menu data operations, most of them returning a Result wrapper and
 * several taking an optional user id alongside the restaurant id; implementations decide where the
 * data comes from.
 */
package com.zenvara.client.clean.data.repository.menu

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.MenuIdTuple
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.network.menu.SmartCategoriesResponse

interface MenuRepository : Repository {
    suspend fun getMenusByRestaurantId(id: Int, userId: Int?, fromServer: Boolean): Result<List<Menu>>
    suspend fun getMenuById(id: Int, restaurantId: Int, userId: Int?): Result<Menu>
    suspend fun getSmartCategories(restaurantId: Int, userId: Int?): Result<SmartCategoriesResponse>
    suspend fun getProductById(id: Int): Result<Product>
    /**
     * Returns no Result, and accepts a null id whose meaning is left to implementations.
     */
    suspend fun clearProductCache(id: Int?)
    suspend fun getTitlesByIds(ids: List<Int>, restaurantId: Int, userId: Int?): Result<List<MenuIdTuple>>
}
