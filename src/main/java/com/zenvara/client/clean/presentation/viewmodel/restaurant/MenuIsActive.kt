package com.zenvara.client.clean.presentation.viewmodel.restaurant

import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.ext.isTodayAt
import org.threeten.bp.ZonedDateTime

internal object MenuIsActive : (Menu) -> Comparable<*> {
    // Returns false for an active menu so that active menus sort first.
    override fun invoke(menu: Menu): Comparable<*> {
        // Uses the menu's own time zone so the same-day check matches that menu's schedule.
        val todayLocalized = ZonedDateTime.now(menu.timeZoneId)
        val mayBeActive = menu.schedule.map { it.start }
            .filter { it.isTodayAt(todayLocalized) }
        // An empty schedule or no start on today's zoned day leaves isActive false, so the menu
        // returns true and sorts after active ones.
        val isActive = mayBeActive.any { it.isBefore(todayLocalized) }
        return !isActive
    }
}
