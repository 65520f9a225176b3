/*
 * Declares the welcome screen's view model API: an observable state, system bar commands, an
 * authorization check and analytics event hooks.
 */
package com.zenvara.client.features.onboarding.welcome

import kotlinx.coroutines.flow.StateFlow

interface WelcomeVMContract {
    val state: StateFlow<WelcomeState>
    fun isAuthorized(): Boolean
    fun paintSystemBars()
    fun resetSystemBars()
    fun saveNavigationBarColor(color: Int)
    fun onCarouselTapSwipe()
    fun onBrowseRestaurantsClick()
    fun onSignUpOrLoginClick()
    fun onWelcomeScreenShown()
}
