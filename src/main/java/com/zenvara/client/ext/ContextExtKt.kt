package com.zenvara.client.ext

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.zenvara.client.core.ext.toExternalIntent

private const val GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps"

fun Context.areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()

fun Context.hasAllPermissions(permissions: Array<out String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * An empty result means the request was cancelled, which grants nothing.
 */
fun IntArray.allGranted(): Boolean = isNotEmpty() && all { it == PackageManager.PERMISSION_GRANTED }

/**
 * True when the app may read the device location, coarse or fine.
 */
fun Context.isLocationEnabled(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

fun Context.isConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Context.isGoogleMapsInstalled(): Boolean = try {
    packageManager.getApplicationInfo(GOOGLE_MAPS_PACKAGE, 0).enabled
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Opens the dialer with the number filled in; the call itself is left to the user. Does nothing for
 * a null or empty number.
 */
fun Context.dialPhone(phone: String?) {
    if (phone.isNullOrEmpty()) return
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).toExternalIntent())
}

/**
 * Directions to the point, in Google Maps when it is installed, else in any app that handles the
 * link. Does nothing without a point.
 */
fun Context.openInMaps(latLng: LatLng?) {
    latLng ?: return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=${latLng.latitude},${latLng.longitude}"))
        .toExternalIntent()
    if (isGoogleMapsInstalled()) intent.setPackage(GOOGLE_MAPS_PACKAGE)
    startActivity(intent)
}

fun Context.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).toExternalIntent())
}

object ClipboardHelper {
    fun copy(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
