package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.navigation.fragment.findNavController

internal class PopBackStackAction(
    private val fragment: CheckoutFragment
) : Function0<Unit> {

    override fun invoke() {
        // The result of popBackStack() is ignored here, unlike in onBackPressedAsync.
        fragment.findNavController().popBackStack()
    }
}
