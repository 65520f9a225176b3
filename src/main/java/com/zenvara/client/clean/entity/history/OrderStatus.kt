/*
 * Immutable status snapshot with zoned timestamps, display texts, nullable flags and a nested
 * progress record.
 */
package com.zenvara.client.clean.entity.history

import org.threeten.bp.ZonedDateTime

data class OrderStatus(
    val timestamp: ZonedDateTime,
    val descriptionTitle: String,
    val title: String,
    val subtitle: String?,
    val note: String?,
    val description: String?,
    val isCancelled: Boolean?,
    val isCancellable: Boolean?,
    val isServed: Boolean?,
    val servedTime: ZonedDateTime?,
    val progress: Progress,
    val isPreparing: Boolean
) {
    /**
     * Integer bounds from and to plus an optional span, stored as given without validation.
     */
    data class Progress(val from: Int, val to: Int, val span: Int?)
}
