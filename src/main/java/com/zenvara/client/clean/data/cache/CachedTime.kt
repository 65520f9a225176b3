/*
 * Write time in millis that BaseCache.isItemValid compares against its lifetime.
 */
package com.zenvara.client.clean.data.cache

interface CachedTime {
    val time: Long
}
