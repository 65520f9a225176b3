/*
 * Builds the confirm-password request body from an EmailLogin by copying its phone and password
 * straight across, with no checks or changes.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.request.ConfirmPasswordRequest
import com.zenvara.client.clean.entity.EmailLogin

class EmailLoginConverter : Converter<EmailLogin, ConfirmPasswordRequest> {
    override fun convertInput(input: EmailLogin): ConfirmPasswordRequest {
        return ConfirmPasswordRequest(
            phone = input.phone,
            password = input.password
        )
    }
}
