/*
 * Holds a compact status entry from the order history. Unlike StatusDto, it carries an id,
 * requires a timestamp, and has no note or is_served key.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

/**
 * The toOrderStatus mapper passes timestamp straight to ZonedDateTime.parse, so it must be an ISO
 * zoned date-time or conversion throws.
 */
data class StatusShortDto(

    @SerializedName("id")
    val id: Int,
    @SerializedName("description_title")
    val descriptionTitle: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("served_time")
    val servedTime: String?,
    @SerializedName("is_cancelled")
    val isCancelled: Boolean?,
    @SerializedName("is_cancellable")
    val isCancellable: Boolean?,
    @SerializedName("progress")
    val progress: ProgressDto,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("status")
    val status: String?,
    )
