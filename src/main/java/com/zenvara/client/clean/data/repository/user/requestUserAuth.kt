package com.zenvara.client.clean.data.repository.user

/**
 * Identical to requestUser: both call api.getUser with no arguments.
 */
private suspend fun UserRepositoryImpl.requestUserAuth() =
    api.getUser()
