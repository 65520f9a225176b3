/*
 * Maps the compact status DTO into OrderStatus and fills in what it lacks: note is always null,
 * and served state is worked out from servedTime.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.ext.DateTimeExtKt.parseZonedDateTime
import com.zenvara.client.core.models.history.OrderStatus
import org.threeten.bp.ZonedDateTime

/**
 * When servedTime is null, isServed is false and servedTime stays null; when it is non-null,
 * isServed is true and the value goes through parseZonedDateTime.
 */
fun StatusShortDto.toOrderStatus(): OrderStatus {
    return OrderStatus(
        timestamp = ZonedDateTime.parse(timestamp),
        descriptionTitle = descriptionTitle ?: "",
        title = title,
        subtitle = subtitle,
        note = null,
        description = description,
        isCancelled = isCancelled ?: false,
        isCancellable = isCancellable ?: false,
        isServed = servedTime != null,
        servedTime = servedTime?.let { parseZonedDateTime(it) },
        progress = progress.toProgress(),
        isPreparing = status == "confirmed"
    )
}
