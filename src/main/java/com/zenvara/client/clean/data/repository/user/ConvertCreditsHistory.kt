/*
 * Turns a credits history response into a page model and always wraps it as a success, with no
 * failure branch. A new converter is made on each call.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.repository.user.converter.CreditsHistoryConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.user.CreditsHistoryResponse
import com.zenvara.client.core.models.rewards.CreditsHistoryPage

suspend fun convertCreditsHistory(response: CreditsHistoryResponse): Result<CreditsHistoryPage> =
    Result.Success(CreditsHistoryConverter().convertInput(response))
