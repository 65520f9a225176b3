/*
 * Builds the two actions that leave the predefined create-account screen. One takes no arguments
 * and is built from ActionOnlyNavDirections; the other carries a policy type string and is built
 * from the private data class.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.R

class CreateAccountFlowFragmentDirections private constructor() {
    /**
     * Data class over the type string, so equal strings give equal directions. arguments puts the
     * string under the type key in a new Bundle on every read.
     */
    private data class NavActionCreateAccountPredefinedToPolicy(
        val type: String
    ) : NavDirections {
        override val actionId: Int = R.id.nav_action_create_account_predefined_to_policy

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("type", this.type)
            return result
        }
    }

    companion object {
        public fun navActionCreateAccountPredefinedToCheckLocation(): NavDirections =
                ActionOnlyNavDirections(R.id.nav_action_create_account_predefined_to_check_location)

        public fun navActionCreateAccountPredefinedToPolicy(type: String): NavDirections =
                NavActionCreateAccountPredefinedToPolicy(type)
    }
}
