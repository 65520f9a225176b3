/*
 * Sends a phone change: invoke builds a UserPhoneUpdateRequest from phone and code and passes it
 * to updateUserPhone on the repository's api.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.settings.UserPhoneUpdateRequest

internal class UpdateUserPhoneCall(
    private val repository: UserRepositoryImpl,
    private val phone: String,
    private val code: String
) {
    suspend operator fun invoke() = repository.api.updateUserPhone(
        UserPhoneUpdateRequest(phone, code)
    )
}
