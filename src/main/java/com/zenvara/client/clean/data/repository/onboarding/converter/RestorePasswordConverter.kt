/*
 * Copies the id and API key from the restore-password response's data block into
 * RestorePasswordData. Nothing else from the response is read, and neither value is checked or
 * changed.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.response.RestorePasswordResponse
import com.zenvara.client.core.models.rewards.RestorePasswordData

class RestorePasswordConverter : Converter<RestorePasswordResponse, RestorePasswordData> {

    override fun convertInput(input: RestorePasswordResponse): RestorePasswordData {
        return RestorePasswordData(
            id = input.data.id,
            apiKey = input.data.apiKey
        )
    }
}
