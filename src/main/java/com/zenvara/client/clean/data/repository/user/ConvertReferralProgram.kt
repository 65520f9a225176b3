/*
 * Converts the referral program response and stores the result in InMemorySettings before
 * returning it as a success.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.promo.response.ReferralProgramResponse
import com.zenvara.client.core.models.user.ReferralProgramInfo

suspend fun convertReferralProgram(response: ReferralProgramResponse): Result<ReferralProgramInfo> {
    val data = ReferralProgramConverter().convertInput(response)
    // The last converted value replaces any earlier cache entry. If conversion throws, the cache
    // is left unchanged.
    InMemorySettings.referralProgramCache = data
    return Result.Success(data)
}
