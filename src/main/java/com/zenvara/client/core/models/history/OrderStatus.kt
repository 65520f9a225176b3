/*
 * Holds one timestamped status of an order, with display texts, nullable cancel and serve flags,
 * and a progress range.
 */
package com.zenvara.client.core.models.history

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
     * Null flags count as false, so both null still means in progress.
     */
    fun isInProgress(): Boolean = isCancelled != true && isServed != true

    data class Progress(val from: Int, val to: Int, val span: Int?)
}
