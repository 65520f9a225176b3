/*
 * Builds the navigation actions available from the deep-link screen. The companion's factory
 * methods return NavDirections of two kinds: private action classes that carry a ReferData
 * argument under the key "data", and shared actions taken from MainNavDirections. A caller hands
 * the result to navigation, which reads actionId and arguments, and each read of arguments builds
 * a new Bundle.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvara.client.MainNavDirections
import com.zenvara.client.ResourceIds
import com.zenvara.client.core.models.user.ReferData
import java.io.Serializable

/**
 * The private constructor means the class is used only through the companion's factory methods.
 */
class DeepLinkFragmentDirections private constructor() {
    companion object {
        fun navActionReferred(data: ReferData): NavDirections =
            NavActionReferred(data = data)

        /**
         * Null is accepted here and ends up stored under "data", so the key is still present
         * rather than left out.
         */
        fun navActionDeeplinkToWelcome(data: ReferData?): NavDirections =
            NavActionDeeplinkToWelcome(data = data)

        fun navActionNotificationsPermission(): NavDirections =
            MainNavDirections.notificationsPermissionAction()

        fun navActionDeveloper(): NavDirections = MainNavDirections.developerAction()

        fun navActionSelectLocation(): NavDirections = MainNavDirections.selectLocationAction()
    }

    /**
     * As a data class, two instances with equal data compare equal, and actionId is fixed for
     * every instance.
     */
    private data class NavActionReferred(
        val `data`: ReferData
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_referred

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The branch depends on the declared type ReferData, not on the value, so every
                // call takes the same path. Parcelable is checked first, so a type implementing
                // both interfaces is written with putParcelable.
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

    private data class NavActionDeeplinkToWelcome(
        val `data`: ReferData?
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_deeplink_to_welcome

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ReferData::class.java)) {
                    // A null data passes the nullable cast and is put under "data", so the
                    // receiver finds the key present with a null value.
                    result.putParcelable("data", this.data as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ReferData::class.java)) {
                    result.putSerializable("data", this.data as Serializable?)
                } else {
                    throw UnsupportedOperationException(
                        ReferData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
