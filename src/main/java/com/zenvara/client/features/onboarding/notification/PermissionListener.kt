/*
 * Callbacks for the permission window's two buttons, implemented by the hosting fragment.
 */
package com.zenvara.client.features.onboarding.notification

interface PermissionListener
{
    fun onAllowClick()
    fun onNotNowClick()
}
