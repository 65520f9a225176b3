/*
 * After a dietary update, clears the cached user and flags discovery for refresh, then reports
 * success whatever the input.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.core.models.Result

internal suspend fun UserRepositoryImpl.onDietaryPreferencesUpdated(result: Any?): Result<Any> {
    userCache.invalidate()
    InMemorySettings.invalidateDiscovery.set(true)
    return Result.Success(Any())
}
