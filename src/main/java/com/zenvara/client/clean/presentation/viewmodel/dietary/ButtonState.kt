/*
 * Holds a button's enabled, visible and loading flags together.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

data class ButtonState(
    val isEnabled: Boolean,
    val isVisible: Boolean,
    val isLoading: Boolean
)
