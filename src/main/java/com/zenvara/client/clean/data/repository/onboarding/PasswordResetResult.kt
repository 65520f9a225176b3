/*
 * Turns any password reset response into a Success holding a new Any, whatever the response
 * contains.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.Result

@Suppress("UNUSED_PARAMETER")
fun OnboardingRepositoryImpl.passwordResetResult(
    response: Any,
): Result<Any> = Result.Success(data = Any())
