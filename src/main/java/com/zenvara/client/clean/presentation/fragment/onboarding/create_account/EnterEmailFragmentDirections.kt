/*
 * Exposes one factory for the argument-free action from the email step to the name step. The
 * private constructor leaves the companion as the only entry point.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

class EnterEmailFragmentDirections private constructor() {
  public companion object {
    public fun navActionEnterEmailToEnterName(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_enter_email_to_enter_name)
  }
}
