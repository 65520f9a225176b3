/*
 * Runs the same steps as GetDirectionsPrimary, except that the view model receives false, which is
 * the only thing that tells the two clicks apart.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import com.zenvara.client.analytics.Event
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.ext.openInMaps
import com.zenvara.client.ext.toFeedState

internal class GetDirectionsSecondary(
  private val fragment: UpcomingFragment,
  private val order: HistoryOrder
) : Function0<Unit> {
  override fun invoke() {
    // requireContext throws if the fragment is detached, before maps opens or the click is
    // reported.
    val context = fragment.requireContext()
    context.openInMaps(order.address.latLng)
    fragment.upcomingVM.onGetDirectionClick(fragment.bottomSheetBehavior.toFeedState(), false)
    AnalyticsAgentHub.dispatch(Event.SettingsViewedEvent)
  }
}
