/*
 * Sends a password change: invoke converts the held PasswordUpdate with a new
 * PasswordUpdateConverter and passes the result to updatePassword on the repository's api.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.repository.onboarding.converter.PasswordUpdateConverter
import com.zenvara.client.core.models.user.PasswordUpdate

internal class UpdatePasswordCall(
    private val repository: UserRepositoryImpl,
    private val newPasswordData: PasswordUpdate
) {

    suspend operator fun invoke() = repository.api.updatePassword(
        PasswordUpdateConverter().convertInput(newPasswordData)
    )
}
