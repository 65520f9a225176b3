package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.user.CreditsHistoryResponse
import java.util.TimeZone
import retrofit2.Response

suspend fun UserRepositoryImpl.requestCreditsHistory(
    userId: Int,
    offset: Int
): Response<CreditsHistoryResponse> {
    // Raw offset of the default time zone, in minutes
    val utcOffset =
        TimeZone.getDefault().rawOffset / 1000 / 60
    // Page size is fixed at 20. The raw offset ignores daylight saving, so UTC+2 gives 120.
    return api.getCreditsHistory(userId, 20, offset, utcOffset)
}
