/*
 * Exposes one navigation action from the companion of an uninstantiable class, delegating it to
 * AboutNavDirections.developerAction.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import androidx.navigation.NavDirections
import com.zenvara.client.AboutNavDirections

class NotificationsFragmentDirections private constructor() {
  companion object {
    public fun navActionDeveloper(): NavDirections =
        AboutNavDirections.developerAction()
  }
}
