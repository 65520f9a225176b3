/*
 * Keeps restaurants, per-restaurant menu lists and products in concurrent maps as CachedItems.
 * These count as valid for itemLifetime millis through BaseCache. Distances are stored without a
 * timestamp and never expire. Getters log a hit or a miss and return null for missing or expired
 * entries. Expired entries stay in the maps until they are overwritten or cleared. Lookups by slug
 * and by menu id scan every entry instead of using a key.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap

class RestaurantCacheImpl(
    itemLifetime: Long,
) : BaseCache(itemLifetime), RestaurantCache {

    private val productCache: MutableMap<Int, CachedItem<Product>> = ConcurrentHashMap()
    private val restaurantCache: MutableMap<Int, CachedItem<Restaurant>> = ConcurrentHashMap()
    private val menusCache: MutableMap<Int, CachedItem<List<Menu>>> = ConcurrentHashMap()
    /**
     * With no timestamp, getDistance returns an entry for as long as it is present, and clear
     * leaves it in place.
     */
    private val distanceCache: MutableMap<Int, RestaurantDistance> = ConcurrentHashMap()

    /**
     * id and slug only label the log line; the caller passes whichever one it looked up by.
     */
    private fun getRestaurantInternal(
        restaurant: CachedItem<Restaurant>?,
        id: Int? = null,
        slug: String? = null,
    ): Restaurant? =
        if (isItemValid(restaurant)) {
            AppLogger.log("Got restaurant from cache: ${id ?: slug}")
            restaurant?.data
        } else {
            AppLogger.log("Restaurant cache is invalid: ${id ?: slug}")
            null
        }

    /**
     * Products and distances survive this call; clearProductCache handles products.
     */
    override fun clear() {
        restaurantCache.clear()
        menusCache.clear()
        AppLogger.log("Restaurant and menu cache cleared")
    }

    override fun clearProductCache(id: Int?) {
        if (id != null) {
            productCache.remove(id)
        } else {
            productCache.clear()
        }
    }

    override fun getDistance(id: Int): RestaurantDistance? {
        val distance = distanceCache[id]
        return if (distance != null) {
            AppLogger.log("Got restaurant distance from cache: $id")
            distance
        } else {
            AppLogger.log("Restaurant distance cache is invalid: $id")
            null
        }
    }

    /**
     * Searches the valid menu lists of all restaurants and returns the first menu with a matching
     * id. This lookup writes no log line.
     */
    override fun getMenu(menuId: Int): Menu? =
        menusCache.asSequence()
            .filter { isItemValid(it.value) }
            .flatMap { it.value.data.asSequence() }
            .firstOrNull { it.id == menuId }

    override fun getMenus(restaurantId: Int): List<Menu>? {
        val menus = menusCache[restaurantId]
        return if (isItemValid(menus)) {
            AppLogger.log("Got menus from cache, restaurant: $restaurantId")
            menus?.data
        } else {
            AppLogger.log("Menus cache is invalid, restaurant: $restaurantId")
            null
        }
    }

    override fun getProduct(id: Int): Product? {
        val product = productCache[id]
        return if (isItemValid(product)) {
            AppLogger.log("Got product from cache: $id")
            product?.data
        } else {
            AppLogger.log("Product cache is invalid: $id")
            null
        }
    }

    override fun getRestaurant(restaurantId: Int) =
        getRestaurantInternal(restaurantCache[restaurantId], id = restaurantId)

    override fun putDistance(restaurantId: Int, distance: RestaurantDistance) {
        AppLogger.log("Add restaurant distance to cache: $restaurantId")
        distanceCache[restaurantId] = distance
    }

    override fun putMenus(restaurantId: Int, menus: List<Menu>) {
        AppLogger.log("Add menus (${menus.size}) to cache, restaurant: $restaurantId")
        // Replaces the restaurant's whole menu list and restarts its lifetime.
        menusCache[restaurantId] = CachedItem(System.currentTimeMillis(), menus)
    }

    override fun putProduct(product: Product) {
        AppLogger.log("Add product to cache: ${product.id}")
        productCache[product.id] = CachedItem(System.currentTimeMillis(), product)
    }

    override fun putRestaurant(restaurant: Restaurant) {
        AppLogger.log("Add restaurant to cache: ${restaurant.id}")
        restaurantCache[restaurant.id] = CachedItem(System.currentTimeMillis(), restaurant)
    }

    /**
     * Scans the entries for the first restaurant with this slug, and checks validity only on that
     * match. If the match has expired, the result is null even if another entry shares the slug.
     */
    override fun getRestaurant(slug: String) =
        getRestaurantInternal(restaurantCache.entries.find { it.value.data.slug == slug }?.value, slug = slug)

}
