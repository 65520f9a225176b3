package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.cache.UserCache
import com.zenvara.client.clean.data.cache.UserCacheImpl
import com.zenvara.client.clean.di.Provider
import com.zenvara.client.core.common.storage.KeyValueStorage
import java.util.concurrent.TimeUnit

/**
 * The stored user is reloaded from the server once it is older than an hour; the api key is kept
 * until logout.
 */
class UserCacheProvider(private val storage: KeyValueStorage) : Provider<UserCache> {

    override fun provide(): UserCache = UserCacheImpl(TimeUnit.HOURS.toMillis(1), storage)
}
