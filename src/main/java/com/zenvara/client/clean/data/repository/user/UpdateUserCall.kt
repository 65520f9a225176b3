/*
 * Sends a user update: invoke passes userId and the prepared UserUpdateRequest unchanged to
 * updateUser on the repository's api.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.settings.UserUpdateRequest

internal class UpdateUserCall(
    private val repository: UserRepositoryImpl,
    private val userId: Int,
    private val request: UserUpdateRequest
) {
    suspend operator fun invoke() = repository.api.updateUser(userId, request)
}
