/*
 * Declares the two click actions the permission screen's view model handles.
 */
package com.zenvara.client.features.onboarding.notification

interface PermissionVMContract {
    fun onAllowClick()
    fun onNotNowClick()
}
