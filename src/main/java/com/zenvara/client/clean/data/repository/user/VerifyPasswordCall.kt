/*
 * Sends the current password for server-side verification and returns the Retrofit response
 * unprocessed.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.settings.VerifyPasswordRequest
import retrofit2.Response

internal suspend fun verifyPasswordRequest(
    impl: UserRepositoryImpl,
    oldPassword: String,
): Response<Any> =
    impl.api.verifyPassword(VerifyPasswordRequest(oldPassword))
