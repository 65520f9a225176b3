/*
 * Holds an order's status as Gson reads it, before toOrderStatus turns it into OrderStatus; only
 * title and progress are non-null, so every other text, flag and time may be missing.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

/**
 * Of the raw status string, mapping only checks for the exact value "confirmed".
 */
data class StatusDto(
        @SerializedName("description_title") val descriptionTitle: String?,
        @SerializedName("progress") val progress: ProgressDto,
        @SerializedName("is_cancellable") val isCancellable: Boolean?,
        @SerializedName("description") val description: String?,
        @SerializedName("note") val note: String?,
        @SerializedName("timestamp") val timestamp: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("title") val title: String,
        @SerializedName("is_served") val isServed: Boolean?,
        @SerializedName("is_cancelled") val isCancelled: Boolean?,
        @SerializedName("served_time") val servedTime: String?,
        @SerializedName("status") val status: String?
)
