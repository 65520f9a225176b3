/*
 * Drives the restaurant menu screen's promo button, upcoming-order panel, unavailable panel and
 * reward mini banner from cart, user, history and rewards data. The init block starts collectors
 * that reload upcoming orders and hide the panel whenever the cart holds items.
 * checkMenuButtonState runs a chain of guards and posts one MenuButtonState, falling back to None
 * whenever a guard fails. Banner visibility depends on shared state: isRestaurantActive, which is
 * set only by fetchRewardMiniBannerData, the last posted menu button value, and a cached
 * reward-level flag. The banner result therefore depends on calling checkMenuButtonState and
 * fetchRewardMiniBannerData first.
 */
package com.zenvara.client.features.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.core.ext.toPercentText
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.discovery.models.RewardBannerState
import com.zenvara.client.features.discovery.models.UpcomingPanelState
import com.zenvara.client.features.restaurant.models.UnavailablePanelState
import com.zenvara.client.features.rewards.RewardsInteractor
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MenuScreenVM(
    private val onboardingInteractor: OnboardingInteractor,
    private val orderInteractor: OrderInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val userInteractor: UserInteractor,
    internal val historyInteractor: HistoryInteractor,
    private val rewardsInteractor: RewardsInteractor,
    private val scheduleFormatter: ScheduleFormatter,
    private val resStorage: ResStorage,
) : BaseViewModel(), MenuScreenVMContract {

    /** Set from onRewardBannerScrolled — true when the banner is scrolled */
    internal var isBannerScrolled = false

    /**
     * Written only by fetchRewardMiniBannerData: true when the restaurant is not paused and at
     * least one menu is active now. Until then it stays false, so shouldShowRewardBanner returns
     * false.
     */
    private var isRestaurantActive = false

    /** Cached result of whether the user's reward program level is the first (null until first resolution) */
    private var isRPLevelFirst: Boolean? = null

    private val _upcomingPanelState = MutableStateFlow(UpcomingPanelState())
    override val upcomingPanelState: StateFlow<UpcomingPanelState> = _upcomingPanelState

    private val _rewardBannerState = MutableStateFlow(RewardBannerState())
    override val rewardBannerState: StateFlow<RewardBannerState> = _rewardBannerState

    /**
     * Besides feeding the UI, its last value is read by shouldShowRewardBanner, so the banner only
     * shows while the button state is None.
     */
    private val _menuButton = SingleLiveEvent<MenuButtonState>()
    override val menuButton: LiveData<MenuButtonState> = _menuButton

    private val _unavailablePanelState = MutableStateFlow(UnavailablePanelState())
    override val unavailablePanelState: StateFlow<UnavailablePanelState> = _unavailablePanelState

    /**
     * Each collector runs in viewModelScope and is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            // With collectLatest, a new status emission cancels an unfinished reload before
            // starting another one.
            historyInteractor.status.collectLatest {
                historyInteractor.getUpcomingOrders()
            }
        }
        viewModelScope.launch {
            collectUpcomingOrders()
        }
        viewModelScope.launch {
            // distinctUntilChanged reacts only when cart presence flips. With items the panel's
            // order is cleared; without them the upcoming orders reload and reach the panel
            // through collectUpcomingOrders. The banner is then re-checked with the last scroll
            // flag, because its visibility depends on the cart.
            orderInteractor.hasOrder.distinctUntilChanged().collectLatest { hasOrder ->
                if (hasOrder) _upcomingPanelState.update { it.copy(null) }
                else historyInteractor.getUpcomingOrders()
                // Re-evaluate reward banner when cart state changes
                onRewardBannerScrolled(isBannerScrolled)
            }
        }
    }

    /**
     * Suspends for as long as upcomingOrders keeps emitting, and it is already launched from init.
     * The panel only ever shows the first order of the list, and an empty list gives a null order.
     */
    override suspend fun collectUpcomingOrders() {
        historyInteractor.upcomingOrders.collectLatest { list ->
            if (orderInteractor.hasOrderItems()) {
                // copy(null) clears only the first field and keeps the others, whereas the else
                // branch builds a fresh state with defaults.
                _upcomingPanelState.update { it.copy(null) }
            } else {
                _upcomingPanelState.update {
                    val order = if (list.isNotEmpty()) list.first() else null
                    UpcomingPanelState(order)
                }
            }
        }
    }

    /**
     * Guards run in order and the first one that fails posts None and ends the coroutine.
     * Unauthorized users take a separate referral path, and only users who pass every guard with
     * zero credits reach the promo calculation.
     */
    override fun checkMenuButtonState(restaurant: Restaurant, isMenuAvailable: Boolean) {
        viewModelScope.launch {
            // 0. Unauthorized user — show button only if referral data exists
            if (!onboardingInteractor.isAuthorized()) {
                checkUnauthCase()
                return@launch
            }

            // 1. Menu unavailable
            if (!isMenuAvailable) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }
            // 2. Restaurant is paused
            if (restaurant.isPaused) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }

            // 3. All user guards
            val user = userInteractor.getUser().successDataOrNull()
            if (user == null) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }
            if (user.settings.isB2bEnabled) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }
            if (user.isBanned) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }

            // A per-restaurant check of whether credits can be earned there; false hides the
            // button.
            val isAvailable = restaurantInteractor.getCreditsAvailabilityInfo(restaurant.id)
            if (!isAvailable) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }

            // 4. User has credits — doesn't need promo
            if (user.creditsCount != 0) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }

            // 5. Restaurant not eligible for credits (discount below 200)
            val restaurantDiscount = restaurant.discount
            // The bonusPercentage check also keeps the division that computes requiredSum from
            // dividing by zero.
            if (restaurantDiscount < 200 ||
                user.bonusPercentage <= 0
            ) {
                _menuButton.postValue(MenuButtonState.None)
                return@launch
            }

            // 6. Calculate promo parameters
            val bonusPercentage = user.bonusPercentage
            val creditsLimit = user.creditsLimit
            // The promo can never promise more than the user's credits limit.
            val effectiveDiscount = minOf(restaurantDiscount, creditsLimit)
            // Integer math, truncated. Example: discount 500, creditsLimit 300, bonusPercentage 10
            // gives effectiveDiscount 300 and requiredSum 300*100/10 = 3000.
            val requiredSum = effectiveDiscount * 100 / bonusPercentage

            val mainText = resStorage.getString(
                StringResources2.menu_button_text_dialog_title,
                requiredSum.toPercentText(),
                effectiveDiscount.toPercentText()
            )
            val dialogDesc = resStorage.getString(
                StringResources2.menu_button_text_dialog_decr,
                bonusPercentage.toString(),
                creditsLimit.toPercentText()
            )

            // 7. Determine state
            if (!orderInteractor.hasOrderItems()) {
                // An empty cart shows the promo text on both the button and the dialog.
                _menuButton.postValue(
                    MenuButtonState.EmptyCart(
                        buttonTitle = mainText,
                        dialogTitle = mainText,
                        dialogDescription = dialogDesc,
                        isAnotherRestaurant = false
                    )
                )
                return@launch
            }

            // Cart has items — check if from another restaurant
            if (orderInteractor.hasOrderItems()) {
                // A cart from another restaurant, or an order that cannot be read, gets the same
                // texts with isAnotherRestaurant set.
                val order = orderInteractor.getOrder()
                if (order == null || order.restaurantId != restaurant.id) {
                    _menuButton.postValue(
                        MenuButtonState.EmptyCart(
                            buttonTitle = mainText,
                            dialogTitle = mainText,
                            dialogDescription = dialogDesc,
                            isAnotherRestaurant = true
                        )
                    )
                    return@launch
                }
            }

            // Same restaurant — check progress
            val orderSum = orderInteractor.getOrderSum()
            // Once the order sum reaches requiredSum, the button shows the maxed title while the
            // dialog keeps the general promo texts.
            if (orderSum >= requiredSum) {
                val maxTitle = resStorage.getString(
                    StringResources2.menu_button_text_max_title,
                    effectiveDiscount.toPercentText()
                )
                _menuButton.postValue(
                    MenuButtonState.MaxedPromo(
                        buttonTitle = maxTitle,
                        dialogTitle = mainText,
                        dialogDescription = dialogDesc
                    )
                )
                return@launch
            }

            // Progress state — items in cart but below the required sum
            val currentCredits = bonusPercentage * orderSum / 100
            val progressTitle = resStorage.getString(
                StringResources2.menu_button_text_progress_title_1,
                currentCredits.toPercentText()
            )
            val whatsLeftText = resStorage.getString(
                StringResources2.menu_button_text_progress_title_2,
                (requiredSum - orderSum).toPercentText(),
                effectiveDiscount.toPercentText()
            )
            // If the order cannot be read at this point, nothing is posted and the previously
            // posted state remains.
            val order = orderInteractor.getOrder() ?: return@launch
            // Progress is a truncated percentage below 100 here. Continuing the example, an order
            // sum of 1200 gives currentCredits 120, 1800 left and progress 1200*100/3000 = 40.
            _menuButton.postValue(
                MenuButtonState.ProgressPromo(
                    firstButtonTitle = progressTitle,
                    secondButtonTitle = whatsLeftText,
                    dialogTitle = mainText,
                    dialogDescription = dialogDesc,
                    orderHash = order.orderHash,
                    progress = orderSum * 100 / requiredSum
                )
            )
        }
    }

    /**
     * Shows the referral button only with an empty cart and referral data whose slug, title and
     * description are all present. The referral title and description fill the dialog, and
     * refAmount fills the button text.
     */
    private suspend fun checkUnauthCase() {
        if (orderInteractor.hasOrderItems()) {
            _menuButton.postValue(MenuButtonState.None)
            return
        }
        val referData = onboardingInteractor.referData ?: run {
            _menuButton.postValue(MenuButtonState.None)
            return
        }
        if (referData.slug == null) {
            _menuButton.postValue(MenuButtonState.None)
            return
        }
        if (referData.title == null) {
            _menuButton.postValue(MenuButtonState.None)
            return
        }
        if (referData.description == null) {
            _menuButton.postValue(MenuButtonState.None)
            return
        }
        val menuTitle = resStorage.getString(
            StringResources2.menu_button_text,
            referData.refAmount.toPercentText()
        )
        _menuButton.postValue(
            MenuButtonState.Unauth(
                buttonTitle = menuTitle,
                dialogTitle = referData.title!!,
                dialogDescription = referData.description!!
            )
        )
    }

    /**
     * Panel priority: an inactive menu with an empty cart shows the next available time; otherwise
     * a paused restaurant shows the "later" texts; anything else resets to the empty panel state.
     */
    override fun checkRestaurantAvailability(restaurant: Restaurant, menu: Menu) {
        viewModelScope.launch {
            val isMenuActive = scheduleFormatter.isItemActive(
                menu.schedule,
                restaurant.dayOffs,
                menu.timeZoneId
            )
            val isPaused = restaurant.isPaused
            // Despite its name, hasOrder is true when the cart has no items.
            val hasOrder = !orderInteractor.hasOrderItems()

            if (!isMenuActive && hasOrder) {
                _unavailablePanelState.update {
                    UnavailablePanelState(
                        scheduleFormatter.getAvailableFrom(
                            schedules = menu.schedule,
                            dayOffs = restaurant.dayOffs,
                            timeZoneId = menu.timeZoneId
                        ),
                        resStorage.getString(StringResources2.unavailable_description)
                    )
                }
            } else if (isPaused) {
                _unavailablePanelState.update {
                    UnavailablePanelState(
                        resStorage.getString(StringResources2.available_later),
                        resStorage.getString(StringResources2.available_later_desc)
                    )
                }
            } else {
                _unavailablePanelState.update {
                    UnavailablePanelState()
                }
            }
        }
    }

    /**
     * Loads the mini banner at most once while the state holds data. isRestaurantActive is
     * computed before shouldShowRewardBanner because that method reads it.
     */
    override fun fetchRewardMiniBannerData(
        restaurant: Restaurant,
        menus: List<Menu>
    ) {
        viewModelScope.launch {
            // Unauthorized users are never treated as banned, and a user that fails to load counts
            // as not banned.
            val isBannedUser = if (userInteractor.isAuthorized()) {
                val user = userInteractor.getUser().successDataOrNull()
                user?.isBanned == true
            } else {
                false
            }
            // The flag lives in InMemorySettings rather than in this view model, so closing the
            // banner suppresses it for every later call until the flag is reset.
            if (InMemorySettings.isDiscoveryRewardBannerShown || isBannedUser) return@launch
            if (_rewardBannerState.value.hasData()) return@launch
            isRestaurantActive =
                !restaurant.isPaused && menus.any { menu ->
                    scheduleFormatter.isItemActive(
                        schedules = menu.schedule,
                        dayOffs = restaurant.dayOffs,
                        timeZoneId = menu.timeZoneId
                    )
                }
            val miniBannerData = rewardsInteractor.getMiniBannerData().successDataOrNull()
                ?: return@launch
            // Positional copy: the first field becomes true, and the computed visibility and
            // fetched banner data fill the next two.
            _rewardBannerState.update {
                it.copy(true, shouldShowRewardBanner(), miniBannerData)
            }
        }
    }

    override fun onRewardBannerClosed() {
        viewModelScope.launch {
            // The flag is set before the state is reset, so later fetchRewardMiniBannerData calls
            // exit at their first check.
            InMemorySettings.isDiscoveryRewardBannerShown = true
            _rewardBannerState.update { RewardBannerState() }
        }
    }

    /**
     * The flag is stored synchronously so the cart collector in init can reuse it. The new
     * showInFeed is an AND with the current one, so this method can keep or clear it but never set
     * it.
     */
    override fun onRewardBannerScrolled(isScrolled: Boolean) {
        isBannerScrolled = isScrolled
        viewModelScope.launch {
            val showInFeed = _rewardBannerState.value.showInFeed && !isScrolled && shouldShowRewardBanner()
            _rewardBannerState.update {
                it.copy(showInFeed = showInFeed)
            }
        }
    }

    /**
     * Every condition must hold: empty cart, no upcoming orders, active restaurant, None button
     * state, and a first reward level. first() suspends until upcomingOrders emits.
     */
    private suspend fun shouldShowRewardBanner(): Boolean {
        val hasOrderItems = orderInteractor.hasOrderItems()
        val hasOrderHistory = !historyInteractor.upcomingOrders.first().isNullOrEmpty()
        // postValue applies the new value on the main thread later, so a state posted just before
        // this may not be visible yet.
        val isNoneState = _menuButton.value == MenuButtonState.None
        // The level is resolved once per view model and is never recomputed afterwards, including
        // the true fallback used when the user or program data is missing.
        if (isRPLevelFirst == null) {
            val user = userInteractor.getUser().successDataOrNull()
            val rpId = user?.rewardProgramId
            isRPLevelFirst = if (rpId == null) {
                true // User not loaded or no reward program
            } else {
                // The program id is converted with toInt before the lookup, and a failed lookup
                // falls back to true.
                val rpData = rewardsInteractor.getRewardProgramData(rpId.toInt()).successDataOrNull()
                rpData?.isLevelFirst ?: true
            }
        }
        return !hasOrderItems && !hasOrderHistory && isRestaurantActive && isNoneState && (isRPLevelFirst ?: true)
    }
}
