/*
 * Gives the navigation action that leads from the allergies step to the diet step, with no
 * arguments.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

class AllergiesFragmentDirections private constructor() {
  companion object {
    fun navActionAllergiesToDiet(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_allergies_to_diet)
  }
}
