/*
 * Gson reads one status entry of an order's history into this shape, and the extension in
 * StatusShortDtoKt turns it into the domain OrderStatus.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection and ignores Kotlin nullability, so title, progress and timestamp
 * can still be null if the JSON leaves them out.
 */
data class StatusShortDto(
        @SerializedName("id") val id: Int,
        @SerializedName("description_title") val descriptionTitle: String?,
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("served_time") val servedTime: String?,
        @SerializedName("is_cancelled") val isCancelled: Boolean?,
        @SerializedName("is_cancellable") val isCancellable: Boolean?,
        @SerializedName("progress") val progress: ProgressDto,
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("status") val status: String?,
)
