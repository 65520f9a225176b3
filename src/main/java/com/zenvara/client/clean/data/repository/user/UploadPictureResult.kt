/*
 * Calls invalidateUser before wrapping the uploaded value as Success.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Result

internal suspend fun wrapUploadedPicture(impl: UserRepositoryImpl, value: Any): Result<Any> {
    impl.invalidateUser()
    return Result.Success(value)
}
