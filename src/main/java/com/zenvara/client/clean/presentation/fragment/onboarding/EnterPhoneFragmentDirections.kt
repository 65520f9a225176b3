/*
 * Builds the navigation actions from the phone-entry screen: one without arguments to the
 * country-code list, one carrying ReferData under "data", one carrying the phone string under
 * "phone", and three shared actions delegated to MainNavDirections. The actions that carry
 * arguments are private data classes whose arguments getter builds a fresh Bundle on each read.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.ResourceIds
import com.zenvara.client.core.models.user.ReferData
import java.io.Serializable

class EnterPhoneFragmentDirections private constructor() {
    companion object {
        fun navActionEnterPhoneToCountryCodes(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.nav_action_enter_phone_to_country_codes)

        /**
         * The Bundle for this action stores data as Parcelable or Serializable depending on which
         * interface ReferData implements, with Parcelable checked first. If ReferData implements
         * neither, reading arguments throws UnsupportedOperationException.
         */
        fun navActionEnterPhoneToReferred(data: ReferData): NavDirections =
            NavActionEnterPhoneToReferred(data = data)

        fun navActionEnterPhoneToPhoneVerify(phone: String): NavDirections =
            NavActionEnterPhoneToPhoneVerify(phone = phone)

        fun navActionNotificationsPermission(): NavDirections =
            MainNavDirections.notificationsPermissionAction()

        fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()

        fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()
    }

    private data class NavActionEnterPhoneToReferred(
        val `data`: ReferData
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_enter_phone_to_referred

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ReferData::class.java)) {
                    result.putParcelable("data", this.data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ReferData::class.java)) {
                    result.putSerializable("data", this.data as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ReferData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Writes the phone under the key "phone", the same key that PhoneVerifyFragmentArgs.fromBundle
     * reads, so renaming it on one side breaks the other.
     */
    private data class NavActionEnterPhoneToPhoneVerify(
        val phone: String
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_enter_phone_to_phone_verify

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An empty string is stored as it is, and nothing here checks the phone's format.
                result.putString("phone", this.phone)
                return result
            }
    }
}
