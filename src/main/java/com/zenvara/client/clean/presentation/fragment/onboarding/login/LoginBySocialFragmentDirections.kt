/*
 * Builds the actions that leave the social login step: an argument-free action to password login,
 * and an action to password reset carrying fromEmail. The reset action is a private data class
 * whose arguments getter writes the flag into a new Bundle under "from_email" on every read. The
 * password-login screen's reset action uses the same key.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

class LoginBySocialFragmentDirections private constructor() {
  public companion object {
    public fun navActionLoginBySocialToLoginByPassword(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_login_by_social_to_login_by_password)

    public fun navActionLoginBySocialToPasswordReset(fromEmail: Boolean): NavDirections =
        NavActionLoginBySocialToPasswordReset(fromEmail)

    private data class NavActionLoginBySocialToPasswordReset(
        public val fromEmail: Boolean,
    ) : NavDirections {
      public override val actionId: Int = ResourceIds.nav_action_login_by_social_to_password_reset

      public override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putBoolean("from_email", this.fromEmail)
          return result
        }
    }
  }
}
