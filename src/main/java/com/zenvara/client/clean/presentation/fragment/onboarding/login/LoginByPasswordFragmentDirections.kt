/*
 * Builds the actions that leave the login-by-password step: one to password reset that carries a
 * fromEmail flag, and one argument-free action to the location check. The flagged action is a
 * private data class exposed only as NavDirections.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

class LoginByPasswordFragmentDirections private constructor() {
  public companion object {
    public fun navActionLoginByPasswordToPasswordReset(fromEmail: Boolean): NavDirections =
        NavActionLoginByPasswordToPasswordReset(fromEmail)

    public fun navActionLoginByPasswordToCheckLocation(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_login_by_password_to_check_location)

    private data class NavActionLoginByPasswordToPasswordReset(
        public val fromEmail: Boolean,
    ) : NavDirections {
      public override val actionId: Int = ResourceIds.nav_action_login_by_password_to_password_reset

      // A new Bundle is built on each read, with the flag stored under "from_email".
      public override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("from_email", this.fromEmail)
          return result
        }
    }
  }
}
