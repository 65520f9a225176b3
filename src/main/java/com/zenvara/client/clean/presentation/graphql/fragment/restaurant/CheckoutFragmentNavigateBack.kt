package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

/**
 * Deletes unavailable items if needed, reloads the order and goes back.
 */
suspend fun CheckoutFragment.navigateBackAfterCleanup() {
    checkoutVM.deleteUnavailableItemsFromOrderIfNeeded()
    // Runs after the deletion finishes, so the reloaded order reflects any removed items.
    orderVM.reloadOrder()
    onBackPressed()
}
