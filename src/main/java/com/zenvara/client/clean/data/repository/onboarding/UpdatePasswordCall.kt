/*
 * Converts a password update into its request body and sends it, returning the unchecked Retrofit
 * response that carries user-auth data.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.repository.onboarding.converter.PasswordUpdateConverter
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.user.PasswordUpdate

import retrofit2.Response

internal suspend fun OnboardingRepositoryImpl.updatePasswordCall(data: PasswordUpdate): Response<UserAuthResponse> {
    val request = PasswordUpdateConverter().convertInput(data)
    return api.updatePassword(request)
}
