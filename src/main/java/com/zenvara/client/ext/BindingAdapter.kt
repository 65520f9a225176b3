/*
 * Top-level helpers that attach click behavior to views: dialing a phone number, copying text with
 * a toast, opening map directions, and navigating with arguments. Each returns early without
 * setting a listener when its input is null or empty, or when the action is -1, so the view keeps
 * whatever listener it had. Dial, directions and navigation use setDebouncedClickListener, while
 * the copy helpers use plain click and long-click listeners.
 */
package com.zenvara.client.ext

import com.zenvara.client.core.analytics.AnalyticsAgentHub
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation
import com.zenvara.client.R
import com.zenvara.client.analytics.Event
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.toBundle
import com.zenvara.client.core.ext.toExternalIntent

fun bindPhoneDial(view: View, phone: String?) {
    if (!TextUtils.isEmpty(phone)) {

        view.setDebouncedClickListener {
            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            view.context.startActivity(callIntent.toExternalIntent())
        }
    }
}

fun bindCopyOnClick(view: View, text: String?) {
    if (TextUtils.isEmpty(text)) return
    view.setOnClickListener {
        copyToClipboard(text, it)
    }
}

private fun copyToClipboard(text: String?, view: View) {
    ClipboardHelper.copy(view.context, text)
    Toast.makeText(view.context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
}

fun bindDirections(view: View, latLng: String?) {
    if (TextUtils.isEmpty(latLng)) return

    view.setDebouncedClickListener {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=$latLng"))
            .toExternalIntent()

        // Prefer the Google Maps app, otherwise let any app handle the intent
        try {
            // Pinning the component makes startActivity throw if that activity is missing; the
            // catch then clears it so any app handling the URI is chosen.
            intent.component = ComponentName(
                "com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity"
            )

            view.context.startActivity(intent)
        } catch (e: Exception) {
            intent.component = null
            view.context.startActivity(intent)
        }

        // The analytics event is sent after either launch path, but not if the fallback launch
        // also throws.
        AnalyticsAgentHub.dispatch(Event.MapUsed)
    }
}

fun bindCopyOnLongClick(view: View, text: String?) {
    if (TextUtils.isEmpty(text)) return
    view.setOnLongClickListener {
        copyToClipboardOnLongClick(text, it)
    }
}

private fun copyToClipboardOnLongClick(text: String?, view: View): Boolean {
    ClipboardHelper.copy(view.context, text)
    Toast.makeText(view.context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    // Returning true marks the long click as consumed, so no regular click follows it.
    return true
}

fun bindNavigateOnClick(
    view: View,
    action: Int,
    navArg: Parcelable?,
    navTitle: String?
) {
    if (action != -1) {
        view.setDebouncedClickListener {
            val args = toBundle(
                    "navTitle" to navTitle,
                    "navArg" to navArg
            )
            Navigation.findNavController(view).navigateSafely(action, args)
        }
    }
}
