/*
 * Reports success with a fresh placeholder object and ignores any response body.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result

internal fun validateCodeResult(): Result<Any> =
    Result.Success(Any())
