/*
 * Builds the navigation directions out of the dietary settings screen: one to the comment screen
 * that carries the current comment text, and one to the developer screen, which is delegated to
 * DeveloperNavActions.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavActions
import com.zenvara.client.ResourceIds

class DpSettingsFragmentDirections private constructor() {
    companion object {
        fun navActionSettingsToComment(comment: String?): NavDirections =
            NavActionSettingsToComment(comment)

        fun navActionDeveloper(): NavDirections = DeveloperNavActions.toDeveloper()
    }

    private data class NavActionSettingsToComment(
        val comment: String?
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_settings_to_comment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The "comment" key must match the argument name the destination reads, and a null
                // comment is stored as null.
                result.putString("comment", this.comment)
                return result
            }
    }
}
