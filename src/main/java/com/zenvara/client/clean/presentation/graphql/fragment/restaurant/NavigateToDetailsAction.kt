package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.navigation.fragment.findNavController
import com.zenvara.client.R
// Aliased so the app's extension is called instead of NavController's own navigate()
import com.zenvara.client.core.ext.navigateSafely

internal class NavigateToDetailsAction(
    private val fragment: CheckoutFragment
) : Function0<Unit> {

    override fun invoke() {
        // Looked up on every call. findNavController throws if the fragment is not hosted by a
        // NavHostFragment.
        val nav = fragment.findNavController()
        nav.navigateSafely(R.id.nav_action_checkout_to_details)
    }
}
