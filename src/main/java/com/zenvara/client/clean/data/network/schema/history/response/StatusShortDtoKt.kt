/*
 * Turns the status wire object into an OrderStatus and fills in defaults for fields the server
 * left out.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.entity.history.OrderStatus
import com.zenvara.client.core.ext.DateTimeExtKt.parseZonedDateTime

/**
 * Missing cancel flags become false. A non-null servedTime both sets the served flag and is parsed
 * as a zoned date. The last flag is true only for the exact string "confirmed". The fifth argument
 * is always null.
 */
fun StatusShortDto.toOrderStatus() = OrderStatus(
        fallbackIfTimeParseFailed(timestamp),
        descriptionTitle.orEmpty(),
        title,
        subtitle,
        null,
        description,
        isCancelled ?: false,
        isCancellable ?: false,
        servedTime != null,
        servedTime?.let { parseZonedDateTime(it) },
        progress.toProgress(),
        status == "confirmed"
)
