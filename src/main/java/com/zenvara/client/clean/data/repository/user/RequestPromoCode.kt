package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.promo.request.PromoCodeRequest
import com.zenvara.client.core.models.network.promo.response.PromoCodeResponse
import java.util.Locale
import retrofit2.Response

suspend fun UserRepositoryImpl.requestPromoCode(promoCode: String): Response<PromoCodeResponse> {
    // The code is upper-cased with locale-independent rules, and the second request field is
    // always null.
    val promoCodeRequest = PromoCodeRequest(
        promoCode.uppercase(Locale.ROOT),
        null
    )
    return api.applyPromoCode(promoCodeRequest)
}
