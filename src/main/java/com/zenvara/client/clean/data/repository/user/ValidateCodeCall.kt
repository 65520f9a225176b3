/*
 * Wraps the code in a ValidateCodeRequest and returns the API's raw response for later mapping.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.promo.request.ValidateCodeRequest
import retrofit2.Response

internal suspend fun validateCodeRequest(impl: UserRepositoryImpl, code: String): Response<Any> =
    impl.api.validateCode(ValidateCodeRequest(code))
