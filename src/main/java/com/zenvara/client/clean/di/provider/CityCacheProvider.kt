package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.cache.CityCache
import com.zenvara.client.clean.data.cache.CityCacheImpl
import com.zenvara.client.clean.di.Provider
import com.zenvara.client.core.common.storage.KeyValueStorage
import java.util.concurrent.TimeUnit

/**
 * Cities change rarely, so the stored list stays valid for a day.
 */
class CityCacheProvider(private val storage: KeyValueStorage) : Provider<CityCache> {

    override fun provide(): CityCache = CityCacheImpl(TimeUnit.DAYS.toMillis(1), storage)
}
