/*
 * Dispatches each new MenuButtonState to the matching render method on the fragment, then records
 * it as fragment.previousState.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.core.view.isGone
import com.zenvara.client.features.menu.MenuButtonState
import logging.AppLogger

private class PromoButtonStateHandler(
    private val fragment: MenuFragment
) : (MenuButtonState?) -> Unit {

    override fun invoke(nextState: MenuButtonState?) {
        // A state equal to the previous one returns before logging or rendering, so a repeated
        // emission causes no redraw.
        if (fragment.previousState == nextState) return
        AppLogger.d("AAPL[${fragment}] state=${nextState}")

        when (nextState) {
            is MenuButtonState.EmptyCart -> fragment.renderEmptyCartButton(nextState)
            is MenuButtonState.ProgressPromo -> fragment.renderProgressPromoButton(nextState)
            is MenuButtonState.MaxedPromo -> fragment.renderMaxedPromoButton(nextState)
            is MenuButtonState.Unauth -> fragment.renderUnauthPromoButton(nextState)
            // None hides both promo containers. A null state or any other subtype falls to the
            // else branch and changes nothing on screen, but it is still recorded as the previous
            // state.
            MenuButtonState.None -> with(fragment.binding) {
                clPromo.isGone = true
                clProgress.isGone = true
            }
            else -> Unit
        }

        fragment.previousState = nextState
    }
}
