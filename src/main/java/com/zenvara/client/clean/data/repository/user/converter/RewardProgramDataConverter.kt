/*
 * Maps reward program data into the RewardProgramData model, turning a missing title into empty
 * text and a missing current level into 1. Each term's text is cut at the first triple CRLF and
 * the part before it becomes the term body. In the last term, the part after it becomes the
 * separate legal text.
 */
package com.zenvara.client.clean.data.repository.user.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.rewards.RewardProgramResponse
import com.zenvara.client.core.models.rewards.RewardProgramData

class RewardProgramDataConverter : Converter<RewardProgramResponse.Data, RewardProgramData> {
    /**
     * Text without the separator gives empty legal text, and only text after the first separator
     * is kept, so "A\r\n\r\n\r\nB" gives "B".
     */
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
    override fun convertInput(input: RewardProgramResponse.Data): RewardProgramData {
        return RewardProgramData(
            input.messageTitle ?: "",
            input.messageSubtitle,
            input.levels.map { RewardProgramData.Level(it.percentage, it.orderCount) },
            input.orderCountInProgram,
            input.currentLevel ?: 1,
            input.currentOrders,
            input.currentPercentage,
            input.nextLevelTip,
            input.nextLevelTipShort,
            input.currentProgramSavings,
            input.terms.map { RewardProgramData.Term(it.title, parseTermsText(it.text)) },
            input.terms.lastOrNull()?.text?.let { getLegal(it) } ?: ""
            )
    }
}
