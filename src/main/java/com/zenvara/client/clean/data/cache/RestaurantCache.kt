/*
 * Lookup and storage of restaurants, distances, menus and products, keyed by their ids.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance

interface RestaurantCache {

    fun getRestaurant(restaurantId: Int): Restaurant?

    fun putRestaurant(restaurant: Restaurant)

    /**
     * Finds a restaurant by its slug field rather than by its id key.
     */
    fun getRestaurant(slug: String): Restaurant?

    fun getDistance(id: Int): RestaurantDistance?

    fun putDistance(restaurantId: Int, distance: RestaurantDistance)

    fun getMenus(restaurantId: Int): List<Menu>?

    fun getMenu(menuId: Int): Menu?

    fun putMenus(restaurantId: Int, menus: List<Menu>)

    fun getProduct(id: Int): Product?

    fun putProduct(product: Product)

    /**
     * A null id clears every product. Otherwise only that product's entry is removed.
     */
    fun clearProductCache(id: Int?)

    /**
     * In RestaurantCacheImpl this drops restaurants and menus but keeps products and distances.
     */
    fun clear()

}
