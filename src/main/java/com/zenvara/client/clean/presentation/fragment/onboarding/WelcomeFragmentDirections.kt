/*
 * Builds the navigation directions for leaving the welcome screen: one carries a boolean argument
 * in a Bundle, and the other two are plain action IDs with no arguments.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.R

public class WelcomeFragmentDirections private constructor() {
  /**
   * Puts isUnauthCase into a new Bundle under the key is_unauth_case, so the destination must read
   * it with the same key and type.
   */
  private data class NavActionWelcomeToEnableLocation(
    public val isUnauthCase: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_welcome_to_enable_location

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("is_unauth_case", this.isUnauthCase)
        return result
      }
  }

  public companion object {
    public fun navActionWelcomeToEnableLocation(isUnauthCase: Boolean):
        NavDirections = NavActionWelcomeToEnableLocation(isUnauthCase)

    public fun navActionWelcomeToEnterPhone(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_welcome_to_enter_phone)

    public fun navActionWelcomeToDiscovery(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_welcome_to_discovery)
  }
}
