/*
 * Reads a from/to pair and an optional timespan, and toProgress passes them in that order to
 * OrderStatus.Progress.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.history.OrderStatus
import com.google.gson.annotations.SerializedName

data class ProgressDto(
    @SerializedName("from")
    val from: Int,
    @SerializedName("to")
    val to: Int,
    @SerializedName("timespan")
    val span: Int?
)

fun ProgressDto.toProgress() = OrderStatus.Progress(
        from,
        to,
        span
)
