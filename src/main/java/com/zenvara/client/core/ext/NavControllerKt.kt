package com.zenvara.client.core.ext

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * An unreachable destination is silently dropped. Only IllegalArgumentException is caught, and
 * other failures still propagate.
 */
fun NavController.navigateSafely(
  @IdRes resId: Int,
  args: Bundle? = null,
  navOptions: NavOptions? = null
) = try {
  navigate(
    resId = resId,
    args = args,
    navOptions = navOptions
  )
} catch (e: IllegalArgumentException) {
  // Unit gives both branches the same type.
  Unit
}

/**
 * A deep link matching no destination is dropped in the same way.
 */
fun NavController.navigateDeepLinkSafely(deeplink: Uri) = try {
  navigate(deeplink)
} catch (e: IllegalArgumentException) {
  Unit
}

/**
 * Safe version of [NavController.navigate] from Jetprack Navigation arch component.
 * Prevents error "IllegalArgumentException: Navigation action/destination .. cannot be found from the current destination".
 */
fun NavController.navigateSafely(directions: NavDirections, navOptions: NavOptions? = null) {
  // Reuses the id-based overload so a missing action is dropped too.
  navigateSafely(directions.actionId, directions.arguments, navOptions)
}

/**
 * The same for callers that pass the controller: navigateDeepLinkSafely(navController, uri).
 */
@JvmName("navigateDeepLinkSafelyOf")
fun navigateDeepLinkSafely(navController: NavController, deeplink: Uri) = navController.navigateDeepLinkSafely(deeplink)

/**
 * The same for callers that pass the controller: navigateSafely(navController, directions).
 */
@JvmName("navigateSafelyOf")
fun navigateSafely(navController: NavController, navDirections: NavDirections, navOptions: NavOptions? = null) =
  navController.navigateSafely(navDirections, navOptions)
