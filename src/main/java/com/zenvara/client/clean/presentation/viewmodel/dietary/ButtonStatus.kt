/*
 * Pairs the button's label choice with whether it can be pressed.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

data class ButtonStatus(
    val text: ButtonText,
    val isEnabled: Boolean
)
