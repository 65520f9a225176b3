/*
 * Ignores the push-settings response and always returns Success holding a new Any.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result

internal class UpdatePushSettingsResult {

    suspend operator fun invoke(response: Any): Result<Any> =
        Result.Success(Any())
}
