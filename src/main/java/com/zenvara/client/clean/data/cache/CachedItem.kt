/*
 * Pairs any cached value with the write time in millis that BaseCache checks.
 */
package com.zenvara.client.clean.data.cache

data class CachedItem<T>(
    override val time: Long,
    val data: T,
) : CachedTime
