/*
 * Handles a tap on the order's phone number. It notifies analytics and the view model, then opens
 * the dialer with the number, formatted internationally when it can be parsed.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.content.Intent
import android.net.Uri
import com.zenvara.client.analytics.Event
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.withNewTask
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.ext.toFeedState
import com.google.i18n.phonenumbers.PhoneNumberUtil

internal class CallPhoneAction(
  private val fragment: UpcomingFragment,
  private val order: HistoryOrder
) : Function0<Unit> {
  override fun invoke() {
    AnalyticsAgentHub.dispatch(Event.ProfileEditedEvent)
    fragment.upcomingVM.onPhoneClick(fragment.bottomSheetBehavior.toFeedState())
    // Falls back to the raw phone when it cannot be parsed
    val number = with(order.address) {
      try {
        // With a null region, parsing succeeds only for numbers that start with a plus sign. Any
        // other number throws, and the raw phone string is used instead.
        PhoneNumberUtil.getInstance().run { format(parse(phone, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) }
      } catch (e: Exception) {
        phone
      }
    }
    // The dialer does not open when the number is null or empty, or when the fragment has no
    // context.
    if (!number.isNullOrEmpty()) fragment.context?.startActivity(
      Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).withNewTask()
    )
  }
}
