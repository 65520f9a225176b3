/*
 * Holds a menu's categories, schedule entries and a ThreeTen ZoneId alongside its id, title and
 * description.
 */
package com.zenvara.client.clean.entity.menu

import org.threeten.bp.ZoneId

data class Menu(
        val id: Int,
        val title: String,
        val description: String?,
        val categories: List<Category>,
        val schedule: List<Schedule>,
        val timeZoneId: ZoneId
)
