/*
 * Handles the answers on the notification-permission onboarding screen: each click, in a coroutine
 * tied to the view model's lifetime, marks the permission as asked and then logs that answer's
 * analytics event.
 */
package com.zenvara.client.features.onboarding.notification

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.features.onboarding.OnboardingAnalytics
import kotlinx.coroutines.launch

class PermissionVM(
    private val permissionInteractor: PermissionInteractor,
    private val onboardingAnalytics: OnboardingAnalytics,
) : BaseViewModel(), PermissionVMContract {

    override fun onAllowClick() {
        // Both answers mark the permission as asked, so only the analytics event tells them apart.
        viewModelScope.launch {
            permissionInteractor.setAskedNotificationPermission()
            onboardingAnalytics.onAllowNotificationsClick()
        }
    }

    override fun onNotNowClick() {
        viewModelScope.launch {
            permissionInteractor.setAskedNotificationPermission()
            onboardingAnalytics.onAllowNotificationsNotNowClick()
        }
    }
}
