/*
 * Holds the welcome screen's UI state in a StateFlow and forwards each user action to onboarding
 * analytics in a coroutine. System bar handling follows a sequence: saveNavigationBarColor
 * remembers a color, resetSystemBars publishes it with the reset flag set, and paintSystemBars
 * clears the flag. The authorization check reads straight from the interactor and never touches
 * state.
 */
package com.zenvara.client.features.onboarding.welcome

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.features.onboarding.OnboardingAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WelcomeVM(
    private val onboardingInteractor: OnboardingInteractor,
    private val onboardingAnalytics: OnboardingAnalytics
) : BaseViewModel(), WelcomeVMContract {
    // -1 means no color has been saved yet
    private var navigationBarColor: Int = -1
    private val _state = MutableStateFlow(WelcomeState())
    /**
     * The mutable flow is exposed only as a read-only StateFlow, so emissions come solely from
     * this class.
     */
    override val state: StateFlow<WelcomeState>
        get() = _state

    override fun isAuthorized() = onboardingInteractor.isAuthorized()

    override fun paintSystemBars() {
        viewModelScope.launch { _state.emit(_state.value.copy(resetSystemBars = false)) }
    }

    override fun resetSystemBars() {
        viewModelScope.launch {
            // copy keeps every other WelcomeState field; previousNavigationBarColor is still -1 if
            // no color was saved.
            _state.emit(
                _state.value.copy(
                    resetSystemBars = true,
                    previousNavigationBarColor = navigationBarColor
                )
            )
        }
    }

    // Only the first saved color is kept
    override fun saveNavigationBarColor(color: Int) {
        if (navigationBarColor == -1) navigationBarColor = color
    }

    /**
     * Analytics calls run in viewModelScope, so any still running are cancelled when the view
     * model is cleared.
     */
    override fun onCarouselTapSwipe() {
        viewModelScope.launch { onboardingAnalytics.onCarouselTapSwipe() }
    }

    override fun onBrowseRestaurantsClick() {
        viewModelScope.launch { onboardingAnalytics.onBrowseRestaurantsClick() }
    }

    override fun onSignUpOrLoginClick() {
        viewModelScope.launch { onboardingAnalytics.onSignUpOrLoginClick() }
    }

    override fun onWelcomeScreenShown() {
        viewModelScope.launch { onboardingAnalytics.onWelcomeScreenShown() }
    }
}
