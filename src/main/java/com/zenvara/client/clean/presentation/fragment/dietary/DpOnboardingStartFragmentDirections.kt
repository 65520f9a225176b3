/*
 * Lists the navigation actions leading out of the onboarding start screen, each as a NavDirections
 * for a NavController. The splash action bundles its AuthType under "authType". The
 * onboarding-flow action carries no arguments. The developer action is delegated to
 * DeveloperNavActions. The private constructor leaves the companion factories as the only way to
 * obtain these objects.
 */
package com.zenvara.client.clean.presentation.fragment.dietary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavActions
import com.zenvara.client.R
import com.zenvara.client.core.models.AuthType
import java.io.Serializable

class DpOnboardingStartFragmentDirections private constructor() {
  private data class NavActionStartToSplash(
    val authType: AuthType
  ) : NavDirections {
    /**
     * Must match an action id in the navigation graph, or navigation with these directions cannot
     * resolve.
     */
    override val actionId: Int = R.id.nav_action_start_to_splash

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The put method is chosen by AuthType's class, so every call takes the same branch:
        // Parcelable first, then Serializable, which enums satisfy. Any other type throws only
        // when arguments is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
          result.putParcelable("authType", this.authType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
          result.putSerializable("authType", this.authType as Serializable)
        } else {
          throw UnsupportedOperationException(AuthType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun navActionStartToSplash(authType: AuthType): NavDirections =
        NavActionStartToSplash(authType)

    public fun navActionDeveloper(): NavDirections = DeveloperNavActions.toDeveloper()

    public fun navActionOnboardingStartToOnboardingFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.nav_action_onboarding_start_to_onboarding_flow)
  }
}
