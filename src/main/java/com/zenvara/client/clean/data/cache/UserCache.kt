/*
 * Defines how to store, read, check and invalidate one cached user along with its API key.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.models.user.User

interface UserCache {
    var apiKey: String?

    fun isValid(): Boolean

    fun clear()

    fun put(user: User)

    fun get(): User?

    fun invalidate()
}
