/*
 * Keeps the referral welcome screen's UI state in a StateFlow and records related analytics.
 * setData fills that state for one of two variants: a restaurant referral when
 * restaurantSignupText is non-empty, and a user referral otherwise. onSignUpClick then raises
 * resetSystemBars together with the saved navigation bar color, and paintSystemBars lowers it
 * again.
 */
package com.zenvara.client.features.onboarding.referred

import androidx.lifecycle.viewModelScope
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.features.promotion.PromotionAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReferredVM(
    private val promotionAnalytics: PromotionAnalytics
) : BaseViewModel(), ReferredVMContract {

    private var referData: ReferData? = null

    private val _state = MutableStateFlow(ReferredState())
    override val state: StateFlow<ReferredState> = _state

    // -1 means no color has been saved yet
    private var navigationBarColor: Int = -1

    override fun onSignUpClick() {
        viewModelScope.launch {
            // isReferredUser is false only for a restaurant referral, so this click event is sent
            // only in that variant.
            if (!state.value.isReferredUser) {
                promotionAnalytics.onReferralRestaurantSignupToGetClick()
            }
            // Passes the first color saved through saveNavigationBarColor. It is still -1 if
            // nothing was saved before the click.
            _state.update { it.copy(resetSystemBars = true, previousNavigationBarColor = navigationBarColor) }
        }
    }

    override fun paintSystemBars() {
        viewModelScope.launch {
            // Clears the flag raised by onSignUpClick.
            _state.update { it.copy(resetSystemBars = false) }
        }
    }

    override fun saveNavigationBarColor(color: Int) {
        // Only the first reported color is kept, and later calls are ignored.
        if (navigationBarColor == -1) {
            navigationBarColor = color
        }
    }

    fun setData(data: ReferData?) {
        // Null input keeps the current state and sends no analytics.
        data ?: return
        this.referData = data

        // For example, null or "" gives the user variant, and "Get a discount" gives the
        // restaurant variant.
        val isRestaurantReferrer = !data.restaurantSignupText.isNullOrEmpty()
        viewModelScope.launch {
            _state.update {
                // Builds a fresh state instead of copying, so resetSystemBars and
                // previousNavigationBarColor return to their defaults.
                ReferredState(
                    isReferredUser = !isRestaurantReferrer,
                    avatar = data.avatar.orEmpty(),
                    cover = data.restaurantCover.orEmpty(),
                    title = if (isRestaurantReferrer)
                        data.restaurantSignupTitle.orEmpty()
                    else data.signupTitle.orEmpty(),
                    subtitle = (if (isRestaurantReferrer)
                        data.restaurantSignupText
                    else data.signupText).orEmpty(),
                    buttonText = (if (isRestaurantReferrer)
                        data.signupScreenButtonText ?: ""
                    else data.signupButton).orEmpty()
                )
            }

            // Runs in the same coroutine, after the state has been replaced.
            if (isRestaurantReferrer) {
                promotionAnalytics.onReferralRestaurantModalShown()
            }
        }

        // Sent on every non-null setData call in both variants, with the type chosen by the same
        // test as the state.
        AnalyticsAgentHub.dispatch(
            Event.OnRefWelcomeDisplayed(
                refType = when {
                    isRestaurantReferrer -> Event.OnRefWelcomeDisplayed.RefType.RESTAURANT
                    else -> Event.OnRefWelcomeDisplayed.RefType.USER
                }
            )
        )
    }
}
