/*
 * Upcoming-order surface: init starts loading, LiveData streams report visibility and status, and
 * upcomingOrder holds the matching order.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming

import androidx.lifecycle.LiveData

import com.zenvara.client.clean.entity.history.Status
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI

interface UpcomingVMContract {
    val onShowUpcoming: LiveData<Boolean>

    val onUpcomingStatus: LiveData<Status>

    var upcomingOrder: HistoryItemUI?

    fun init()
}
