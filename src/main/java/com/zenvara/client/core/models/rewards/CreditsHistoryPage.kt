/*
 * Groups a credits balance and total with a list of transactions, each carrying an id, date,
 * texts, amount and optional percent.
 */
package com.zenvara.client.core.models.rewards

import org.threeten.bp.LocalDateTime

data class CreditsHistoryPage(
    val balance: Int,
    val transactions: List<Transaction>,
    val total: Int
)
{
    data class Transaction(
        val id: Int,
        val date: LocalDateTime,
        val title: String,
        val subtitle: String,
        val amount: Int,
        val percent: Int?
    )
}
