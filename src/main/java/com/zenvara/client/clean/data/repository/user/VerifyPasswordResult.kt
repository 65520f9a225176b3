/*
 * Wraps the verification response value as Success without inspecting it.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result

internal fun verifyPasswordResult(value: Any): Result<Any> =
    Result.Success(value)
