/*
 * Exposes the shared developer navigation action for the onboarding finish screen through its
 * companion.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding

import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavActions

class DpOnboardingFinishFragmentDirections private constructor() {
  companion object {
    fun navActionDeveloper(): NavDirections = DeveloperNavActions.toDeveloper()
  }
}
