package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.cache.RestaurantCache
import com.zenvara.client.clean.data.cache.RestaurantCacheImpl
import com.zenvara.client.clean.di.Provider
import java.util.concurrent.TimeUnit

/**
 * In-memory restaurant, menu and product cache; entries expire after ten minutes.
 */
class RestaurantCacheProvider : Provider<RestaurantCache> {

    override fun provide(): RestaurantCache = RestaurantCacheImpl(TimeUnit.MINUTES.toMillis(10))
}
