/*
 * Reacts to navigation destination changes by adjusting the activity's system UI visibility flags.
 * Dialog destinations are skipped, dish_details and checkout add the light status bar flag,
 * menu_covers leaves the flags as they are, and any other destination restores the flags captured
 * at construction.
 */
package com.zenvara.client.utils

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zenvara.client.ResourceIds
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SystemUiNavListener(private val activity: AppCompatActivity) :
	NavController.OnDestinationChangedListener {
	private val fullscreenIds = listOf(ResourceIds.menu_covers, ResourceIds.dish_details, ResourceIds.checkout)

	/**
	 * Baseline read once at construction, so every restore and every flag addition starts from
	 * this value.
	 */
	private val originalUiVisibility = activity.window.decorView.systemUiVisibility


	override fun onDestinationChanged(controller: NavController, destination: NavDestination, bundle: Bundle?) {
		FirebaseCrashlytics.getInstance().log("rest navigation onDestinationChanged dest=" + destination.label + " args=" + bundle)
		if (destination.navigatorName == "dialog") return

		if (fullscreenIds.contains(destination.id)) {
			if (destination.id == ResourceIds.dish_details || destination.id == ResourceIds.checkout) {
				activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or originalUiVisibility
			}
		} else {
			activity.window.decorView.systemUiVisibility = originalUiVisibility
		}
	}
}
