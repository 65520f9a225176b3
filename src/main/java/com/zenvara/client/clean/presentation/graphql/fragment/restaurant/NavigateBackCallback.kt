/*
 * Back-press callback, enabled from construction, that sends every system back press to the
 * fragment's navigateBack.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.activity.OnBackPressedCallback

class NavigateBackCallback(
    private val fragment: CheckoutFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.navigateBack()
    }
}
