package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes checkoutVM.isLoading and applies each value to the views.
 */
internal suspend fun CheckoutFragment.observeLoading() {
    // Suspends while collecting; a newer value cancels an unfinished apply.
    checkoutVM.isLoading.collectLatest {
        applyLoading(it)
    }
}
