/*
 * Converts the single required string argument between a Bundle and a typed object, in the form
 * that Navigation's NavArgs expects.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the policy_fragment destination (nav_onboarding_flow_registration): the "type"
 * string that the create-account screens pass.
 */
data class PolicyFragmentArgs(
  val type: String
) : NavArgs {
  /**
   * Writes under the same "type" key that fromBundle reads, so a round trip gives an equal object.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("type", this.type)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PolicyFragmentArgs {
      bundle.classLoader = PolicyFragmentArgs::class.java.classLoader
      val __type = bundle.getString("type")
      // A missing key and a null value both fail, because the argument has no default.
      if (!bundle.containsKey("type") || __type == null) {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return PolicyFragmentArgs(__type)
    }
  }
}
