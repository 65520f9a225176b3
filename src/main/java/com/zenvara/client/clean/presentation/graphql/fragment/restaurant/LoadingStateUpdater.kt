package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Shows or hides the loading state on both loading views.
 */
internal fun CheckoutFragment.applyLoading(loading: Boolean) {
    // Both views always get the same value, so they stay in step.
    binding.loadingView.setIsLoading(loading)
    binding.loadingPanel.isLoading = loading
}
