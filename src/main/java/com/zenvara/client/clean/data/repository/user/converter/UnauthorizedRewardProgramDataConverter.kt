/*
 * Builds the same RewardProgramData model for a visitor who is not signed in, using only the
 * levels and terms from the response. Progress fields get fixed starting values: level 1, zero
 * orders, the first level's percentage (0 when there are no levels), a fixed tip text and null
 * savings.
 */
package com.zenvara.client.clean.data.repository.user.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.user.UnauthorizedRewardProgramDataResponse
import com.zenvara.client.core.models.rewards.RewardProgramData

class UnauthorizedRewardProgramDataConverter : Converter<UnauthorizedRewardProgramDataResponse.Data, RewardProgramData> {

    private fun getLegal(text: String): String =
        if (text.contains("\r\n\r\n\r\n"))
            text.substringAfter("\r\n\r\n\r\n")
        else
            ""
    private fun parseTermsText(text: String): String =
        if (text.contains("\r\n\r\n\r\n"))
            text.substringBefore("\r\n\r\n\r\n")
        else
            text

    override fun convertInput(input: UnauthorizedRewardProgramDataResponse.Data): RewardProgramData {
        return RewardProgramData(
            input.messageTitle ?: "",
            input.messageSubtitle,
            input.levels.map { RewardProgramData.Level(it.percentage, it.orderCount) },
            "",
            1,
            0,
            input.levels.firstOrNull()?.percentage ?: 0,
            "Earn Sampleshop Cash back\nstarting with the first order",
            "",
            null,
            input.terms?.map { RewardProgramData.Term(it.title, parseTermsText(it.text)) } ?: listOf(),
            input.terms?.lastOrNull()?.text?.let { getLegal(it) } ?: ""
        )
    }
}
