/*
 * Declares how code checks and records whether a badge, identified by integer id, was viewed.
 */
package com.zenvara.client.clean.data.repository.restaurant

interface BadgePropertiesProvider {
    fun isViewed(badgeId: Int): Boolean
    fun setViewed(badgeId: Int)
}
