/*
 * Timestamped city list that CityCacheImpl writes and reads under one storage key.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.features.location.models.City

data class CityCachedItem(
    override val time: Long,
    val data: List<City>,
) : CachedTime
