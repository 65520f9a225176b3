/*
 * Builds the NavDirections behind three navigation actions. The developer action is delegated to
 * AboutNavDirections, and the country-codes action wraps an ID with no data. The phone-verify
 * action goes through a private data class that packs the given phone string into its argument
 * bundle.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.AboutNavDirections
import com.zenvara.client.ResourceIds

class EditPhoneFragmentDirections private constructor() {
  private data class NavActionEditPhoneToPhoneVerify(
    public val phone: String,
  ) : NavDirections {
    override public val actionId: Int = ResourceIds.nav_action_edit_phone_to_phone_verify


    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "phone" matches the key PhoneVerifyEditFragmentArgs reads and rejects when it is
        // missing.
        result.putString("phone", this.phone)
        return result
      }
  }

  companion object {
    public fun navActionDeveloper(): NavDirections =
        AboutNavDirections.developerAction()

    public fun navActionEditPhoneToCountryCodes(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_edit_phone_to_country_codes)

    public fun navActionEditPhoneToPhoneVerify(phone: String): NavDirections =
        NavActionEditPhoneToPhoneVerify(phone)
  }
}
