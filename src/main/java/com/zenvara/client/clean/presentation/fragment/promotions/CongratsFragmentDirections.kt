/*
 * Gives this screen two navigation targets by delegating to CreditsNavDirections: credits history
 * and the developer action.
 */
package com.zenvara.client.clean.presentation.fragment.promotions

import androidx.navigation.NavDirections
import com.zenvara.client.CreditsNavDirections

/**
 * The private constructor leaves only the companion functions usable.
 */
class CongratsFragmentDirections private constructor() {
    companion object {
        fun navActionToCreditsHistory(): NavDirections = CreditsNavDirections.creditsHistoryAction()
        fun navActionDeveloper(): NavDirections = CreditsNavDirections.developerAction()
    }
}
