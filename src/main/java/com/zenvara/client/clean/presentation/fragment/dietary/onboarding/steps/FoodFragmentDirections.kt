/*
 * Supplies the navigation action that takes the user from the food step to the note step, with no
 * arguments.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.R

public class FoodFragmentDirections private constructor() {
  public companion object {
    public fun navActionFoodToNote(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_food_to_note)
  }
}
