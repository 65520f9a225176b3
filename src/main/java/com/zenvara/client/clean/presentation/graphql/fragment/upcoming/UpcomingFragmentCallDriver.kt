/*
 * Click action that records a call-driver analytics event, then opens the phone dialer for the
 * order address's phone number, formatted in international style when the phone library can parse
 * it.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.content.Intent
import android.net.Uri
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.core.ext.withNewTask
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.zenvara.client.core.analytics.AnalyticsAgentHub

internal class UpcomingFragmentCallDriver(
    private val order: HistoryOrder,
    private val fragment: UpcomingFragment,
) : () -> Unit {

    override fun invoke() {
        // The event is sent before any checks, so it counts clicks even when no dialer opens.
        AnalyticsAgentHub.dispatch(Event.CallDriverClick)
        // Falls back to the raw number when it cannot be parsed
        val cleanedPhone = with(order.address) {
            try {
                with(PhoneNumberUtil.getInstance()) {
                    format(R(phone, null), PhoneNumberFormat.INTERNATIONAL)
                }
            } catch (error: Exception) {
                phone
            }
        }
        // The fallback can pass a null or empty phone through, and `== true` turns a null result
        // into false, so the dialer is skipped in both cases.
        if (cleanedPhone?.isNotEmpty() == true) {
            // context is null once the fragment is detached, and then the safe call starts
            // nothing.
            fragment.context?.startActivity(
                Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:$cleanedPhone"),
                    ).withNewTask(),
            )
        }
    }
}
