/*
 * Immutable value holding restSlug, tableNumber, a timestamp and two processed flags.
 */
package com.zenvara.client.clean.entity.order

data class TableTag(
        val restSlug: String,
        val tableNumber: String,
        val timestamp: Long,
        val isOrderTypeProcessed: Boolean,
        val isCommentProcessed: Boolean)
