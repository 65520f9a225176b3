/*
 * Groups two navigation actions in the companion of a class with a private constructor: one is
 * delegated to AboutNavDirections, and the other wraps a bare action ID.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.AboutNavDirections
import com.zenvara.client.ResourceIds

class EditPasswordVerifyFragmentDirections private constructor() {
  companion object {
    public fun navActionDeveloper(): NavDirections =
        AboutNavDirections.developerAction()

    /**
     * ActionOnlyNavDirections carries only the action ID, so the destination receives an empty
     * argument bundle.
     */
    public fun navActionVerifyPasswordToNewPassword(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_verify_password_to_new_password)
  }
}
