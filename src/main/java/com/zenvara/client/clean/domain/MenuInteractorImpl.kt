/*
 * Forwards every menu call unchanged to the menu repository, including the fromServer flag, so
 * caching and the data source are decided there. The false default declared on the interface still
 * applies to callers that omit the flag.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.menu.MenuRepository

class MenuInteractorImpl(private val repository: MenuRepository) : MenuInteractor {
    override suspend fun getMenusByRestaurantId(id: Int, userId: Int?, fromServer: Boolean) =
        repository.getMenusByRestaurantId(id, userId, fromServer)

    override suspend fun getMenuById(id: Int, restaurantId: Int, userId: Int?) =
        repository.getMenuById(id, restaurantId, userId)

    override suspend fun getTitlesByIds(ids: List<Int>, restaurantId: Int, userId: Int?) =
        repository.getTitlesByIds(ids, restaurantId, userId)

    override suspend fun getProductById(id: Int) = repository.getProductById(id)

    override suspend fun clearProductCache(id: Int?) {
        repository.clearProductCache(id)
    }
}
