/*
 * Pairs a user with the time it was cached, for lifetime checks.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.models.user.User

data class UserCachedItem(
    override val time: Long,
    val data: User
): CachedTime
