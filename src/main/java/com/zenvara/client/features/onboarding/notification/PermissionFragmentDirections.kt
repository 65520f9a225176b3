/*
 * Exposes the three navigation actions reachable from the permission screen, each delegating to
 * MainNavDirections so destinations stay defined in one place. The private constructor leaves only
 * the companion functions usable.
 */
package com.zenvara.client.features.onboarding.notification

import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections

@Suppress("ClassName", "LocalVariableName", "SpellCheckingInspection")
class PermissionFragmentDirections private constructor()
{
    companion object
    {
        fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()
        fun navActionNotificationsPermission(): NavDirections = MainNavDirections.notificationsPermissionAction()
        fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()
    }
}
