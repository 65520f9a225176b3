/*
 * Forwards to the API and returns the raw Retrofit Response, so callers check its status.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.promo.response.ReferralProgramResponse
import retrofit2.Response

suspend fun UserRepositoryImpl.requestReferralProgram(): Response<ReferralProgramResponse> {
    return api.getReferralProgram()
}
