/*
 * Builds the navigation directions for each action that leaves the phone verification screen. The
 * companion's factories return shared actions from MainNavDirections, an argument-free action for
 * registration, or a private class that carries UserAuthInfo for login. The login arguments are
 * packed into a Bundle under "auth_info" only when read. The private constructor leaves the
 * companion as the only entry point.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.R
import com.zenvara.client.core.models.onboarding.UserAuthInfo
import java.io.Serializable

class PhoneVerifyFragmentDirections private constructor() {

    private data class NavActionPhoneVerifyToLogin(val authInfo: UserAuthInfo) : NavDirections {
        override val actionId: Int = R.id.nav_action_phone_verify_to_login

        // The argument is stored as Parcelable or Serializable depending on what UserAuthInfo implements
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read of arguments.
                val result = Bundle()
                // The check uses the declared class UserAuthInfo, not the runtime type of
                // authInfo.
                if (Parcelable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
                    result.putParcelable("auth_info", this.authInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(UserAuthInfo::class.java)) {
                    result.putSerializable("auth_info", this.authInfo as Serializable)
                } else {
                    // This throws only when arguments is read, so creating the directions never
                    // fails.
                    throw UnsupportedOperationException(UserAuthInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {

        fun navActionNotificationsPermission(): NavDirections = MainNavDirections.notificationsPermissionAction()

        fun navActionPhoneVerifyToLogin(authInfo: UserAuthInfo): NavDirections = NavActionPhoneVerifyToLogin(authInfo)

        fun navActionPhoneVerifyToRegistration(): NavDirections = ActionOnlyNavDirections(R.id.nav_action_phone_verify_to_registration)
        fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()
        fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()
    }
}
