package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.ext.DateTimeExtKt.parseZonedDateTime
import com.zenvara.client.core.models.history.OrderStatus
import org.threeten.bp.ZonedDateTime

/**
 * Timestamp must be an ISO zoned date-time or parsing throws. Absent flags become false; isPreparing
 * is true only when status is exactly "confirmed".
 */
fun StatusDto.toOrderStatus(): OrderStatus {
    return OrderStatus(
        timestamp = ZonedDateTime.parse(timestamp),
        descriptionTitle = descriptionTitle ?: "",
        title = title,
        subtitle = subtitle,
        note = note,
        description = description,
        isCancelled = isCancelled ?: false,
        isCancellable = isCancellable ?: false,
        isServed = isServed,
        servedTime = servedTime?.let { parseZonedDateTime(it) },
        progress = progress.toProgress(),
        isPreparing = status == "confirmed"
    )
}
