/*
 * Gives the navigation action that leads from the diet step to the food step, with no arguments.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

class DietFragmentDirections private constructor() {
  companion object {
    fun navActionDietToFood(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_diet_to_food)
  }
}
