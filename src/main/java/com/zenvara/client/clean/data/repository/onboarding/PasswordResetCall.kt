/*
 * Wraps the phone and email in a PasswordResetRequest and returns the api's raw Retrofit response
 * unchanged.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.network.onboarding.request.PasswordResetRequest
import retrofit2.Response

suspend fun OnboardingRepositoryImpl.passwordResetCall(
    phone: String,
    email: String,
): Response<Any> = api.passwordReset(PasswordResetRequest(phone, email))
