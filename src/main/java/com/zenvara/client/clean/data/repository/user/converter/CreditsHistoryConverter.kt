/*
 * Turns a credits history network response into a page model: each transaction goes through
 * convertTransaction, which parses its date text, and the resulting list is sorted newest first.
 * Balance and total pass through unchanged.
 */
package com.zenvara.client.clean.data.repository.user.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.user.CreditsHistoryResponse
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import org.threeten.bp.LocalDateTime

class CreditsHistoryConverter: Converter<CreditsHistoryResponse, CreditsHistoryPage> {

    private fun convertTransaction(transaction: CreditsHistoryResponse.Transaction): CreditsHistoryPage.Transaction {
        // LocalDateTime.parse expects ISO local date-time text, so a date in any other form throws
        // and fails the whole page conversion.
        return CreditsHistoryPage.Transaction(
            transaction.id,
            LocalDateTime.parse(transaction.date),
            transaction.title,
            transaction.subtitle,
            transaction.amount,
            transaction.percent
        )
    }

    override fun convertInput(input: CreditsHistoryResponse): CreditsHistoryPage {
        return CreditsHistoryPage(
            input.data.balance,
            input.data.transactions.map { convertTransaction(it) }.sortedByDescending { it.date },
            input.total
        )
    }
}
