package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.navigation.fragment.findNavController

internal class PopIfNoItemsListener(
    private val fragment: CheckoutFragment
) : Function1<Boolean, Unit> {

    override fun invoke(hasItems: Boolean) {
        // Returns early when detached. popBackStack() runs only when there are no items.
        if (fragment.activity == null) return
        if (!hasItems) fragment.findNavController().popBackStack()
    }
}
