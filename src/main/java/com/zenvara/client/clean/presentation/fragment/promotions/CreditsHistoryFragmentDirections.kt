/*
 * Gives the credits history screen its navigation actions; both return the shared
 * CreditsNavDirections actions, and the private constructor leaves only the companion functions
 * usable.
 */
package com.zenvara.client.clean.presentation.fragment.promotions

import androidx.navigation.NavDirections
import com.zenvara.client.CreditsNavDirections

class CreditsHistoryFragmentDirections private constructor() {
    companion object {
        fun navActionToCreditsHistory(): NavDirections = CreditsNavDirections.creditsHistoryAction()
        fun navActionDeveloper(): NavDirections = CreditsNavDirections.developerAction()
    }
}
