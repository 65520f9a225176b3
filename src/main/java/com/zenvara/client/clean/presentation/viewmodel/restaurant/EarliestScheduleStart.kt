/*
 * Sort key giving a menu's earliest schedule start. A menu with no schedule gets one year from now
 * in its zone, so it sorts late.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import com.zenvara.client.core.models.menu.Menu
import org.threeten.bp.ZonedDateTime

internal object EarliestScheduleStart : (Menu) -> Comparable<*> {
    override fun invoke(menu: Menu): Comparable<*> {
        return menu.schedule.map { it.start }
            .minOrNull()
            ?: ZonedDateTime.now(menu.timeZoneId).plusYears(1)
    }
}
