/*
 * Tip range with a required lower bound and a nullable upper bound.
 */
package com.zenvara.client.core.models.restaurant

data class TipsInfo(
    val min: Int,
    val max: Int?
)
