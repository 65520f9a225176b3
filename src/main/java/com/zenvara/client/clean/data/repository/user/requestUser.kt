/*
 * Fetches the current user through the API's getUser call.
 */
package com.zenvara.client.clean.data.repository.user

internal suspend fun UserRepositoryImpl.requestUser() = api.getUser()
