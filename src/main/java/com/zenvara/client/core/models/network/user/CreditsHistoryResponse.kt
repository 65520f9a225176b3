package com.zenvara.client.core.models.network.user

import com.google.gson.annotations.SerializedName

/**
 * One page of the credits history; total counts every transaction, date is an ISO local date-time.
 */
data class CreditsHistoryResponse(
    @SerializedName("data") val data: Data,
    @SerializedName("total") val total: Int,
) {
    data class Data(
        @SerializedName("balance") val balance: Int,
        @SerializedName("transactions") val transactions: List<Transaction>,
    )

    data class Transaction(
        @SerializedName("id") val id: Int,
        @SerializedName("date") val date: String,
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String,
        @SerializedName("amount") val amount: Int,
        @SerializedName("percent") val percent: Int?,
    )
}
