/*
 * Navigation directions from the referral screen, offering its one action to phone entry without
 * any arguments.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.R

class ReferredFragmentDirections private constructor() {
  companion object {
    fun navActionReferredToEnterPhone(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_referred_to_enter_phone)
  }
}
