/*
 * Declares the screen state and the sign-up and system-bar actions its UI calls.
 */
package com.zenvara.client.features.onboarding.referred

import kotlinx.coroutines.flow.StateFlow

interface ReferredVMContract {

    val state: StateFlow<ReferredState>

    fun onSignUpClick()

    fun paintSystemBars()

    fun saveNavigationBarColor(color: Int)
}
