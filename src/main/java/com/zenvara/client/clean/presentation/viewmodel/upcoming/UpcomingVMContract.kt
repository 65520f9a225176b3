/*
 * Defines what the upcoming-order view model offers its screen: observable order status and
 * visibility, the current order, setup, a notification-permission check, and one analytics
 * callback per user action.
 */
package com.zenvara.client.clean.presentation.viewmodel.upcoming

import android.content.Context
import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.core.models.history.Status
import com.zenvara.client.features.analytics.FeedState
import com.zenvara.client.features.analytics.OrderStatusValue

interface UpcomingVMContract {
    /**
     * Mutable and nullable, so callers may replace or clear the current order.
     */
    var upcomingOrder: HistoryItemUI?
    val onUpcomingStatus: LiveData<Status>
    val onShowUpcoming: LiveData<Boolean>
    fun init()
    suspend fun shouldAskForNotificationPermission(context: Context): Boolean
    /**
     * These callbacks do not suspend, so any implementation forwarding to the suspend
     * UpcomingAnalytics methods has to start a coroutine itself.
     */
    fun onAdditionalInfoButtonClick(feedState: FeedState?)
    fun onCancelOrderButtonClick(feedState: FeedState?)
    fun onGetDirectionClick(feedState: FeedState?, isMapButton: Boolean)
    fun onHelpButtonClick(feedState: FeedState?)
    fun onOrderStatusInfoTipClick(feedState: FeedState?, orderStatus: OrderStatusValue?)
    fun onPhoneClick(feedState: FeedState?)
    fun onUpcomingScreenShown(feedState: FeedState?)
}
