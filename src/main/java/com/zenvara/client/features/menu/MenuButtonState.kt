/*
 * Models the menu screen's button as a closed set of states: no button, or one of four variants
 * carrying button and dialog text, so an exhaustive `when` must cover each.
 */
package com.zenvara.client.features.menu

sealed class MenuButtonState {

    object None : MenuButtonState()

    data class EmptyCart(
        val buttonTitle: String,
        val dialogTitle: String,
        val dialogDescription: String,
        val isAnotherRestaurant: Boolean
    ) : MenuButtonState()

    /**
     * Only variant with two button titles, an order hash and a progress value; nothing here bounds
     * progress.
     */
    data class ProgressPromo(
        val firstButtonTitle: String,
        val secondButtonTitle: String,
        val dialogTitle: String,
        val dialogDescription: String,
        val orderHash: String,
        val progress: Int
    ) : MenuButtonState()

    data class MaxedPromo(
        val buttonTitle: String,
        val dialogTitle: String,
        val dialogDescription: String
    ) : MenuButtonState()

    data class Unauth(
        val buttonTitle: String,
        val dialogTitle: String,
        val dialogDescription: String
    ) : MenuButtonState()
}
