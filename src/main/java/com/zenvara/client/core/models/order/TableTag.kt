/*
 * Immutable value pairing a tag string and timestamp with optional restId or restSlug and two
 * processed flags.
 */
package com.zenvara.client.core.models.order

data class TableTag(val restId: Int?,
                    val restSlug: String?,
                    val tag: String,
                    val timestamp: Long,
                    val isOrderTypeProcessed: Boolean,
                    val isCommentProcessed: Boolean)
