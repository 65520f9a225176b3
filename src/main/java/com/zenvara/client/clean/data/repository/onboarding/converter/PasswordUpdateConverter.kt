/*
 * Maps a PasswordUpdate to its network request. The model's passwordConfirmation is sent as the
 * request's confirmation, and password is copied unchanged.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.request.PasswordUpdateRequest
import com.zenvara.client.core.models.user.PasswordUpdate

class PasswordUpdateConverter : Converter<PasswordUpdate, PasswordUpdateRequest> {
    override fun convertInput(input: PasswordUpdate): PasswordUpdateRequest {
        return PasswordUpdateRequest(password = input.password, confirmation = input.passwordConfirmation)
    }
}
