/*
 * Holds one order-history status entry as Gson reads it, matching JSON keys through each
 * SerializedName; toOrderStatus turns it into the OrderStatus model.
 */
package com.zenvara.client.core.models.network.history

import com.google.gson.annotations.SerializedName

/**
 * Only title and progress are typed non-null, but Gson sets fields by reflection, so the response
 * must carry both keys or they still arrive null.
 */
data class StatusDto(

    @SerializedName("description_title")
    val descriptionTitle: String?,
    @SerializedName("progress")
    val progress: ProgressDto,
    @SerializedName("is_cancellable")
    val isCancellable: Boolean?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("is_served")
    val isServed: Boolean?,
    @SerializedName("is_cancelled")
    val isCancelled: Boolean?,
    @SerializedName("served_time")
    val servedTime: String?,
    @SerializedName("status")
    val status: String?,

    )
