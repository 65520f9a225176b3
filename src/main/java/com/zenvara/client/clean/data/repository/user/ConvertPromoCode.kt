package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.repository.user.converter.PromoCodeConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.promo.response.PromoCodeResponse
import com.zenvara.client.core.models.user.PromoCode

/**
 * Turns a promo code response into a PromoCode, always returned as a success, after first calling
 * invalidateUser on the repository.
 */
suspend fun UserRepositoryImpl.convertPromoCode(response: PromoCodeResponse): Result<PromoCode> {
    // This runs before conversion, so the user is invalidated even if the converter then throws.
    invalidateUser()
    return Result.Success(PromoCodeConverter().convertInput(response))
}
