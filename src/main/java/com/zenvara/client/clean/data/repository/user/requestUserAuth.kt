/*
 * Fetches the user via api.getUser, returning the response as is.
 */
package com.zenvara.client.clean.data.repository.user

internal suspend fun UserRepositoryImpl.requestUserAuth() =
    api.getUser()
