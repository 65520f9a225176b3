/*
 * Builds the navigation requests that leave the choose-method screen. Callers use the companion
 * factories, which return either an argument-free ActionOnlyNavDirections or one of the private
 * data classes that pair an action id with its payload. The payload is packed into a Bundle only
 * when arguments is read. An unsupported payload type therefore fails at that point, not when the
 * object is built. The private constructor leaves the companion as the only entry point.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.R
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.clean.entity.FacebookRegistration
import java.io.Serializable

class ChooseMethodFragmentDirections private constructor() {
    /**
     * As a data class, two instances with equal payloads compare equal and hash alike. The payload
     * is put into a new Bundle on every read of arguments.
     */
    private data class NavActionChooseMethodToCreateAccount(
        val `data`: EmailRegistration
    ) : NavDirections {
        override val actionId: Int = R.id.nav_action_choose_method_to_create_account

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check is made on the declared class, not on the runtime object, so the same
            // branch runs on every call. A type implementing both interfaces takes the Parcelable
            // path.
            if (Parcelable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                // Reached only if EmailRegistration implements neither interface, and then it
                // throws on every read of arguments.
                throw UnsupportedOperationException(EmailRegistration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Same payload and packing as the create-account action; only the action id differs, so the
     * destination still receives the value under the data key.
     */
    private data class NavActionChooseMethodToCreateAccountPredefined(
        val `data`: EmailRegistration
    ) : NavDirections {
        override val actionId: Int = R.id.nav_action_choose_method_to_create_account_predefined

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EmailRegistration::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                throw UnsupportedOperationException(EmailRegistration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Carries a FacebookRegistration under the data key, packed in the same
     * Parcelable-then-Serializable order.
     */
    private data class NavActionChooseMethodToNoEmail(
        val `data`: FacebookRegistration
    ) : NavDirections {
        override val actionId: Int = R.id.nav_action_choose_method_to_no_email

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FacebookRegistration::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                throw UnsupportedOperationException(FacebookRegistration::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * A String needs no type check; putString stores it under the type key.
     */
    private data class NavActionChooseMethodToPolicy(
        val type: String
    ) : NavDirections {
        override val actionId: Int = R.id.nav_action_choose_method_to_policy

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("type", this.type)
            return result
        }
    }

    companion object {
        /**
         * With no arguments, the library's ActionOnlyNavDirections is enough and no private class
         * is needed.
         */
        public fun navActionChooseMethodToCheckLocation(): NavDirections =
                ActionOnlyNavDirections(R.id.nav_action_choose_method_to_check_location)

        public fun navActionChooseMethodToCreateAccount(`data`: EmailRegistration): NavDirections =
                NavActionChooseMethodToCreateAccount(data)

        public fun navActionChooseMethodToCreateAccountPredefined(`data`: EmailRegistration):
                NavDirections = NavActionChooseMethodToCreateAccountPredefined(data)

        public fun navActionChooseMethodToNoEmail(`data`: FacebookRegistration): NavDirections =
                NavActionChooseMethodToNoEmail(data)

        public fun navActionChooseMethodToPolicy(type: String): NavDirections =
                NavActionChooseMethodToPolicy(type)
    }
}
