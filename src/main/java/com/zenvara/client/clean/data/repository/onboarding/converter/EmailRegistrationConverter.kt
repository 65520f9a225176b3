/*
 * Converts an EmailRegistration into the request used to register a user by email.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByEmailRequest
import com.zenvara.client.clean.entity.EmailRegistration

class EmailRegistrationConverter : Converter<EmailRegistration, RegisterUserByEmailRequest> {

    override fun convertInput(input: EmailRegistration): RegisterUserByEmailRequest {
        // Email, password, phone and firstName are required, and are checked in that order: the
        // first one found null throws IllegalArgumentException naming it, so no partial request is
        // built. lastName passes through as is, and the last argument is always null.
        return RegisterUserByEmailRequest(
            email = input.email ?: throw IllegalArgumentException("email must be non null"),
            password = input.password
                ?: throw IllegalArgumentException("password must be non null"),
            phone = input.phone ?: throw IllegalArgumentException("phone must be non null"),
            firstName = input.firstName
                ?: throw IllegalArgumentException("firstName must be non null"),
            lastName = input.lastName,
            null
        )
    }
}
