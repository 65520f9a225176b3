/*
 * Builds the navigation directions the upcoming screen can take. Discovery needs no arguments,
 * cancel reason and completed take an int id, and taxes takes an array of tax info; the shared
 * developer action is included too. Callers only see NavDirections from the companion factories,
 * while the private concrete classes pair a resource action id with a freshly built argument
 * Bundle.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavDirections
import com.zenvara.client.ResourceIds
import com.zenvara.client.core.models.restaurant.TaxInfo

/**
 * Never instantiated; every entry point is on the companion.
 */
class UpcomingFragmentDirections private constructor() {
    private data class NavActionUpcomingToCancelReason(
        val id: Int
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_upcoming_to_cancel_reason

        /**
         * A new Bundle is built on each read, so every caller gets a separate copy.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("id", this.id)
                return result
            }
    }

    private data class NavActionUpcomingToCompleted(
        val id: Int
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_upcoming_to_completed

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("id", this.id)
                return result
            }
    }

    private data class NavActionUpcomingToTaxes(
        val taxInfo: Array<TaxInfo>
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_upcoming_to_taxes

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as a parcelable array under "tax_info", which requires TaxInfo to be
                // Parcelable.
                result.putParcelableArray("tax_info", this.taxInfo)
                return result
            }
    }

    companion object {
        fun navActionDeveloper(): NavDirections = DeveloperNavDirections.developerAction()

        /**
         * Because this action has no arguments, a plain ActionOnlyNavDirections holding only the
         * action id is enough.
         */
        fun navActionUpcomingToDiscovery(): NavDirections =
                ActionOnlyNavDirections(ResourceIds.nav_action_upcoming_to_discovery)

        fun navActionUpcomingToCancelReason(id: Int): NavDirections = NavActionUpcomingToCancelReason(id)

        fun navActionUpcomingToCompleted(id: Int): NavDirections = NavActionUpcomingToCompleted(id)

        fun navActionUpcomingToTaxes(taxInfo: Array<TaxInfo>): NavDirections =
                NavActionUpcomingToTaxes(taxInfo)
    }
}
