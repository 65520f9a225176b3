/*
 * Entries expire once their age reaches itemLifetime millis; null never counts as valid.
 */
package com.zenvara.client.clean.data.cache

abstract class BaseCache(
    private val itemLifetime: Long,
) {

    protected fun isItemValid(cachedItem: CachedTime?): Boolean =
        cachedItem != null && System.currentTimeMillis() - cachedItem.time < itemLifetime
}
