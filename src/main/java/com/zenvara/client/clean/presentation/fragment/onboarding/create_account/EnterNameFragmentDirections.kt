/*
 * Exposes one factory for the argument-free action from the name step to the password step. The
 * private constructor leaves the companion as the only entry point.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

class EnterNameFragmentDirections private constructor() {
  public companion object {
    public fun navActionEnterNameToEnterPassword(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_enter_name_to_enter_password)
  }
}
