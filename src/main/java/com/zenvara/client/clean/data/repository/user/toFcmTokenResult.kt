/*
 * Wraps any FCM update response in Result.Success without inspecting it.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result

internal fun toFcmTokenResult(response: Any) =
    Result.Success(response)
