package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.core.models.Result

// The response body is ignored; success carries a fresh placeholder object.
internal suspend fun confirmationCodeResult(value: Any): Result<Any> =
    Result.Success(Any())
