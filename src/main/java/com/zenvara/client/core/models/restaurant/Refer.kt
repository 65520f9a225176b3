/*
 * Holds a refer string with its creation time; the restaurant slug and id fall back to defaults
 * when omitted.
 */
package com.zenvara.client.core.models.restaurant

data class Refer(
    val restSlug: String = "",
    val restId: Int = -1,
    val createdAt: Long,
    val refer: String
)
