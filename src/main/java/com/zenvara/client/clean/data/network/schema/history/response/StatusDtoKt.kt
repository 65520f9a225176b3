/*
 * Turns a StatusDto into OrderStatus, substituting defaults: the current time for a bad timestamp,
 * false for absent flags, an empty description title.
 */
@file:JvmName("StatusDtoKt")

package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.entity.history.OrderStatus
import com.zenvara.client.core.ext.DateTimeExtKt.parseZonedDateTime
import org.threeten.bp.ZonedDateTime

// Falls back to the current time when the timestamp is missing or cannot be parsed
fun fallbackIfTimeParseFailed(timestamp: String?): ZonedDateTime =
        try {
            // A null timestamp throws here as well, so both cases fall back.
            ZonedDateTime.parse(timestamp)
        } catch (e: Exception) {
            ZonedDateTime.now()
        }

fun StatusDto.toOrderStatus(): OrderStatus {
    // isServed stays nullable; servedTime is parsed only when present; the last flag needs the
    // exact, case-sensitive status "confirmed".
    return OrderStatus(
            fallbackIfTimeParseFailed(timestamp),
            descriptionTitle ?: "",
            title,
            subtitle,
            note,
            description,
            isCancelled ?: false,
            isCancellable ?: false,
            isServed,
            servedTime?.let { parseZonedDateTime(it) },
            progress.toProgress(),
            status == "confirmed"
    )
}
