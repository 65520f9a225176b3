/*
 * Builds the navigation actions reachable from the edit-account screen. Four plain actions lead to
 * the email, name, password and phone editors, and each carries only a resource id with no
 * arguments. The developer action is delegated to AboutNavDirections.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.AboutNavDirections
import com.zenvara.client.ResourceIds

/**
 * The private constructor means only the companion factories are used.
 */
class EditAccountFragmentDirections private constructor() {
  public companion object {
    public fun navActionDeveloper(): NavDirections = AboutNavDirections.developerAction()

    public fun navActionEditAccountToEditEmail(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_edit_account_to_edit_email)

    public fun navActionEditAccountToEditName(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_edit_account_to_edit_name)

    public fun navActionEditAccountToEditPassword(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_edit_account_to_edit_password)

    public fun navActionEditAccountToEditPhone(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_edit_account_to_edit_phone)

  }
}
