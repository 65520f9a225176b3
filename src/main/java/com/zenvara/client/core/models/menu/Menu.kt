/*
 * Holds one menu's categories and schedules, together with a time zone and a position value.
 */
package com.zenvara.client.core.models.menu

import org.threeten.bp.ZoneId

data class Menu(
    val id: Int,
    val title: String,
    val description: String?,
    val categories: List<Category>,
    val schedule: List<Schedule>,
    val timeZoneId: ZoneId,
    val position: Int
)
