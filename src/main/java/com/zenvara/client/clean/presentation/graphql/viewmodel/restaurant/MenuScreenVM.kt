/*
 * Decides which promo button the restaurant menu screen shows and publishes it through menuButton.
 * checkMenuButtonState launches a coroutine that walks a chain of guards (authorization, menu
 * availability, pause state, user settings and credit availability) and posts None at the first
 * one that fails. Unauthorized users go to checkUnauthCase, which builds a referral button from
 * onboarding data. For eligible users it computes the order sum that earns the capped credits,
 * compares the current cart against it and posts EmptyCart, MaxedPromo or ProgressPromo with text
 * from resStorage. Every path through a call posts exactly one state.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.restaurant

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.R
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.entity.successDataOrNull
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlin.math.min

class MenuScreenVM(
    private val onboardingInteractor: OnboardingInteractor,
    private val orderInteractor: OrderInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val userInteractor: UserInteractor,
    private val resStorage: ResStorage,
) : BaseViewModel(),
    MenuScreenVMContract {

    /**
     * Mutable source behind the read-only menuButton, written only with postValue from inside
     * coroutines.
     */
    private val _menuButton = SingleLiveEvent<MenuButtonState>()
    override val menuButton: LiveData<MenuButtonState> = _menuButton

    /**
     * Each call starts its own coroutine with no cancellation of earlier ones, so overlapping
     * calls can post their results in either order after their suspend points.
     */
    override fun checkMenuButtonState(restaurant: Restaurant, isMenuAvailable: Boolean) {
        viewModelScope.launch {
            if (!onboardingInteractor.isAuthorized()) {
                checkUnauthCase()
            } else if (!isMenuAvailable) {
                _menuButton.postValue(MenuButtonState.None)
            } else if (restaurant.isPaused) {
                _menuButton.postValue(MenuButtonState.None)
            } else {
                val user =
                    userInteractor.getUser().successDataOrNull() ?: return@launch _menuButton.postValue(
                        MenuButtonState.None
                    )
                if (user.settings.isB2bEnabled) {
                    _menuButton.postValue(MenuButtonState.None)
                } else if (!user.isCreditsAvailable) {
                    _menuButton.postValue(MenuButtonState.None)
                } else if (!restaurantInteractor.getCreditsAvailabilityInfo(restaurant.id)) {
                    _menuButton.postValue(MenuButtonState.None)
                } else {
                    // The restaurant discount is added to the user's credits before the 200
                    // threshold, so 150 credits plus a discount of 60 gives 210 and passes. The
                    // bonusPercentage check also keeps the division below from using a zero or
                    // negative percentage.
                    val creditsAvailable = user.creditsCount + restaurant.discount
                    if (creditsAvailable < 200 || user.bonusPercentage <= 0) {
                        _menuButton.postValue(MenuButtonState.None)
                    } else {
                        val bonusPercentage = user.bonusPercentage
                        val maxLimit = user.creditsLimit

                        // Capped by the user's limit: with 210 available and a limit of 150,
                        // maxAvailable is 150, and at 10 percent the orderSum below is 150 * 100 /
                        // 10 = 1500.
                        val maxAvailable = min(creditsAvailable, maxLimit)
                        // Order sum needed to earn the maximum available credits
                        val orderSum = maxAvailable * 100 / bonusPercentage

                        // maxTitle and maxDescription are built once and attached to every
                        // non-None state below; an empty cart also uses maxTitle as its visible
                        // title.
                        val maxTitle = resStorage.getString(
                            R.string.menu_button_text_dialog_title,
                            orderSum.formatPercentPrimary(),
                            maxAvailable.formatPercentPrimary()
                        )
                        val maxDescription = resStorage.getString(
                            R.string.menu_button_text_dialog_decr,
                            bonusPercentage.toString(),
                            maxLimit.formatPercentPrimary(),
                        )
                        if (!orderInteractor.hasOrderItems()) {
                            _menuButton.postValue(
                                MenuButtonState.EmptyCart(
                                    title = maxTitle,
                                    maxTitle = maxTitle,
                                    maxDescription = maxDescription,
                                    isMaxedByRestaurantLimit = false
                                )
                            )
                        } else {
                            if (orderInteractor.hasOrderItems()) {
                                val order = orderInteractor.getOrder()
                                // A missing order or a cart from another restaurant posts the
                                // empty-cart prompt with isMaxedByRestaurantLimit set to true, and
                                // returns before the cart sum is compared.
                                if (order == null || order.restaurantId != restaurant.id) {
                                    _menuButton.postValue(
                                        MenuButtonState.EmptyCart(
                                            title = maxTitle,
                                            maxTitle = maxTitle,
                                            maxDescription = maxDescription,
                                            isMaxedByRestaurantLimit = true
                                        )
                                    )
                                    return@launch
                                }
                            }

                            // Converted with toInt, so any fractional part of the cart sum is
                            // dropped before the comparison and the arithmetic below.
                            val currentOrderSum = orderInteractor.getOrderSum().toInt()
                            // A cart at or above orderSum already earns maxAvailable, so only the
                            // maxed text is shown.
                            if (currentOrderSum >= orderSum) {
                                val title = resStorage.getString(
                                    R.string.menu_button_text_max_title,
                                    maxAvailable.formatPercentPrimary()
                                )
                                _menuButton.postValue(
                                    MenuButtonState.MaxedPromo(
                                        title = title,
                                        maxTitle = maxTitle,
                                        maxDescription = maxDescription,
                                    )
                                )
                            } else {
                                // With 10 percent and a cart of 800, the title shows 80 credits
                                // earned and the description shows 700 more needed to reach 150.
                                val title = resStorage.getString(
                                    R.string.menu_button_text_progress_title_1,
                                    (bonusPercentage * currentOrderSum / 100).formatPercentPrimary(),
                                )
                                val description = resStorage.getString(
                                    R.string.menu_button_text_progress_title_2,
                                    (orderSum - currentOrderSum).formatPercentPrimary(),
                                    maxAvailable.formatPercentPrimary(),
                                )
                                // When the order has no hash, a key is built from restaurant, menu
                                // and cart sum; a null order puts the text null into those parts.
                                // Progress for 800 of 1500 is about 53.
                                val order = orderInteractor.getOrder()
                                _menuButton.postValue(
                                    MenuButtonState.ProgressPromo(
                                        title = title,
                                        description = description,
                                        maxTitle = maxTitle,
                                        maxDescription = maxDescription,
                                        orderHash = order?.orderHash
                                            ?: "${order?.restaurantId}-${order?.menuId}-${currentOrderSum}",
                                        progress = 100 * currentOrderSum / orderSum
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For unauthorized users a non-empty cart hides the button. Otherwise the referral data, its
     * title and its description must all be present, and the first missing one posts None.
     */
    private suspend fun checkUnauthCase() {
        if (orderInteractor.hasOrderItems()) {
            _menuButton.postValue(MenuButtonState.None)
        } else {
            val data = onboardingInteractor.getReferData() ?: return _menuButton.postValue(
                MenuButtonState.None
            )
            val title = data.title ?: return _menuButton.postValue(MenuButtonState.None)
            val description =
                data.description ?: return _menuButton.postValue(MenuButtonState.None)
            _menuButton.postValue(
                MenuButtonState.Unauth(
                    resStorage.getString(
                        R.string.menu_button_text,
                        data.refAmount.formatPercentPrimary(),
                    ),
                    title,
                    description,
                )
            )
        }
    }

}
