/*
 * Backs a restaurant's menu screen. It loads the full menu list, a single menu and menu titles
 * through the interactors, and publishes the results in LiveData, SingleLiveEvent and StateFlow
 * fields that the screen observes. Each load runs in viewModelScope and fetches the user first, so
 * the user's id, or null, goes with the request. Each load also raises isLoading around the call
 * and sends each Result.Error kind to errorMessage, serverError or noInternetConnection, with a
 * companion tag. The first successful restaurant load picks the closest menu; later menu switches
 * go through updateCurrentMenuId, and the remaining handlers forward UI events to MenuAnalytics.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.MenuIdTuple
import com.zenvara.client.core.models.network.toText
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.menu.MenuAnalytics
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * Holds the screen's selection state (current menu id, selected category) alongside the observable
 * results, so the screen reads and writes both through this object.
 */
class MenuVM(
    private val menuInteractor: MenuInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val orderInteractor: OrderInteractor,
    private val userInteractor: UserInteractor,
    private val menuAnalytics: MenuAnalytics,
    val scheduleFormatter: ScheduleFormatter
) : BaseViewModel(),
    MenuVMContract {
    private val _menus = MutableLiveData<List<Menu>>()
    override val menus: LiveData<List<Menu>> = _menus

    /**
     * Posted only by getMenuById with the single menu it fetched.
     */
    private val _distinctMenu = SingleLiveEvent<Menu>()
    override val distinctMenu: LiveData<Menu> = _distinctMenu


    /**
     * Posted by getMenuTitlesByIds with the titles the interactor returned for the requested ids.
     */
    private val _menuTitles = SingleLiveEvent<List<MenuIdTuple>>()
    override val menuTitles: LiveData<List<MenuIdTuple>> = _menuTitles

    private val _menuUnavailableMessage = SingleLiveEvent<String>()
    override val menuUnavailableMessage: LiveData<String> = _menuUnavailableMessage

    /**
     * Set by updateMenuAvailability to whether the current menu's schedule is active given the
     * restaurant's day offs and the menu's time zone.
     */
    private val menuAvailable = SingleLiveEvent<Boolean>()
    override val isMenuAvailable: LiveData<Boolean> = menuAvailable
    /**
     * Written as a side effect of sortMenus; it is true only when at least two menus are active.
     */
    val isMoreMenusAvailable = MutableStateFlow<Boolean>(false)
    val isHeaderCollapsed = MutableStateFlow<Boolean>(false)

    /**
     * -1 means no menu has been chosen; getClosestMenuId also returns -1 when there are no menus.
     */
    override var currentMenuId: Int = -1

    private val _currentMenuIdUpdate = MutableLiveData<Int>()
    override val currentMenuIdUpdate: LiveData<Int> = _currentMenuIdUpdate

    override var selectedCategoryId: Int = 0
    /**
     * Reset to 0 by updateCurrentMenuId whenever the current menu changes, so a new menu starts at
     * its first category.
     */
    var selectedCategoryPosition = 0

    private val _categoryScrollRequest = SingleLiveEvent<Int>()
    override val categoryScrollRequest: LiveData<Int> = _categoryScrollRequest

    private val _cartClick = MutableLiveData<String>()
    override val cartClick: MutableLiveData<String> = _cartClick

    /**
     * While true, a successful getMenuByRestaurantId selects the closest menu; getClosestMenuId
     * clears it, so this normally happens once.
     */
    var setClosestMenu = true

    /**
     * Fetches the menu again by id to read its schedule. If that fetch fails, nothing is posted
     * and the previous availability value stays. A failed user fetch only means null is sent as
     * the user id.
     */
    private fun updateMenuAvailability(id: Int, restaurant: Restaurant) {
        viewModelScope.launch {
            val user = userInteractor.getUser().successDataOrNull()
            menuInteractor.getMenuById(id, restaurant.id, user?.id)
                .successDataOrNull()?.let { menu ->
                    menuAvailable.postValue(
                        scheduleFormatter.isItemActive(
                            menu.schedule,
                            restaurant.dayOffs,
                            menu.timeZoneId
                        )
                    )
                }
        }
    }

    override fun clearProductCache(id: Int?) {
        viewModelScope.launch {
            menuInteractor.clearProductCache(id)
        }
    }

    /**
     * Uses the given list, or falls back to the last posted menus. It returns the first entry of
     * sortMenus, which is the lowest-positioned active menu. Example: active A(position 2), active
     * B(position 1) and inactive C sort to B, A, C, so B's id is returned. The flag is cleared
     * even when -1 comes back.
     */
    override fun getClosestMenuId(menus: List<Menu>?, restaurant: Restaurant): Int {
        setClosestMenu = false
        val items = menus ?: _menus.value ?: return -1
        return sortMenus(items, restaurant).firstOrNull()?.id ?: -1
    }


    override fun getMenuById(id: Int, restaurantId: Int) {
        viewModelScope.launch {
            // Loading is raised before the user fetch and lowered after every result branch.
            isLoading.updateAndGet { true }
            val user = userInteractor.getUser().successDataOrNull()
            when (
                val response = menuInteractor.getMenuById(
                    id,
                    restaurantId,
                    user?.id
                )
            ) {
                is Result.Success -> {
                    _distinctMenu.postValue(response.data!!)
                }
                is Result.Error.GenericError -> {
                    // A generic error whose exception has no message emits an empty string.
                    errorMessage.emit(response.exception.message ?: "")
                }
                is Result.Error.RequestError -> {
                    errorMessage.emit(response.errorMessage.toText())
                }
                is Result.Error.ServerError -> serverError.emit(TAG_GET_MENU_BY_ID)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(
                    TAG_GET_MENU_BY_ID
                )
            }
            isLoading.updateAndGet { false }
        }
    }

    override fun getMenuByRestaurantId(restaurant: Restaurant) {
        viewModelScope.launch {
            isLoading.updateAndGet { true }
            val user = userInteractor.getUser().successDataOrNull()
            when (
                val result =
                    menuInteractor.getMenusByRestaurantId(restaurant.id, user?.id, true)
            ) {
                is Result.Success -> {
                    // currentMenuId is assigned before the menus are posted, so an observer
                    // reacting to menus reads the chosen id. currentMenuIdUpdate is not posted on
                    // this path.
                    if (setClosestMenu) {
                        currentMenuId = getClosestMenuId(result.data, restaurant)
                        updateMenuAvailability(currentMenuId, restaurant)
                    }
                    _menus.postValue(result.data!!)
                }
                is Result.Error.ServerError -> serverError.emit(TAG_GET_MENU_BY_RESTAURANT_ID)
                is Result.Error.RequestError -> {
                    // Request errors with code 10404 go to menuUnavailableMessage instead of
                    // errorMessage. Both branches use the raw errorDescription, not toText() as
                    // the other loads do.
                    if (result.errorMessage.errorCode == 10404) {
                        _menuUnavailableMessage.postValue(result.errorMessage.errorDescription)
                    } else {
                        errorMessage.emit(result.errorMessage.errorDescription)
                    }
                }
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(
                    TAG_GET_MENU_BY_RESTAURANT_ID
                )
                is Result.Error.GenericError -> errorMessage.emit(result.exception.message ?: "")
            }
            // Cleared on every branch, including errors, so the loading indicator does not stay on
            // after a failure.
            isLoading.updateAndGet { false }
        }
    }

    /**
     * Follows the same loading and error routing as getMenuById, with its own tag for server and
     * connection failures.
     */
    override fun getMenuTitlesByIds(ids: List<Int>, restaurantId: Int) {
        viewModelScope.launch {
            isLoading.updateAndGet { true }
            val user = userInteractor.getUser().successDataOrNull()
            when (
                val response = menuInteractor.getTitlesByIds(ids, restaurantId, user?.id)
            ) {
                is Result.Success -> {
                    _menuTitles.postValue(response.data!!)
                }
                is Result.Error.GenericError -> {
                    errorMessage.emit(response.exception.message ?: "")
                }
                is Result.Error.RequestError -> {
                    errorMessage.emit(response.errorMessage.toText())
                }
                is Result.Error.ServerError -> serverError.emit(TAG_GET_MENU_TITLES_BY_ID)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(
                    TAG_GET_MENU_TITLES_BY_ID
                )
            }
            isLoading.updateAndGet { false }
        }
    }

    /**
     * The event is sent only when both the restaurant and the product resolve. If either lookup
     * fails, the event is dropped without any error signal.
     */
    override fun onAddCommentClick(restaurantId: Int, itemId: Int, isPopular: Boolean) {
        viewModelScope.launch {
            val restaurant = restaurantInteractor.getRestaurant(
                restaurantId
            ).successDataOrNull()
            val product = menuInteractor.getProductById(itemId).successDataOrNull()
            if (restaurant != null && product != null) {
                menuAnalytics.onAddCommentClick(restaurant.title, product.title, isPopular)
            }
        }
    }

    /**
     * Same lookup-then-track pattern as onAddCommentClick, reported as an add-item event.
     */
    override fun onAddMenuItemClick(restaurantId: Int, itemId: Int, isPopular: Boolean) {
        viewModelScope.launch {
            val restaurant = restaurantInteractor.getRestaurant(
                restaurantId
            ).successDataOrNull()
            val product = menuInteractor.getProductById(itemId).successDataOrNull()
            if (restaurant != null && product != null) {
                menuAnalytics.onAddMenuItemClick(restaurant.title, product.title, isPopular)
            }
        }
    }

    /**
     * Uses the restaurant of the current order, which may differ from the one on screen. If there
     * is no order or the restaurant lookup fails, nothing is posted.
     */
    override fun onCartClick() {
        viewModelScope.launch {
            val order = orderInteractor.getOrder() ?: return@launch
            val restaurant = restaurantInteractor.getRestaurant(
                id = order.restaurantId
            ).successDataOrNull() ?: return@launch
            _cartClick.postValue(restaurant.title)
        }
    }

    /**
     * Simple analytics forwarders like this one run in viewModelScope, so calls made after the
     * view model is cleared are not sent.
     */
    override fun onMenuCategoryClick(restaurantName: String, categoryName: String) {
        viewModelScope.launch {
            menuAnalytics.onMenuCategoryClick(restaurantName, categoryName)
        }
    }

    override fun onMenuPositionClick(restaurantName: String, isPopular: Boolean) {
        viewModelScope.launch {
            menuAnalytics.onMenuPositionClick(restaurantName, isPopular)
        }
    }

    override fun onMenuSearchClick(restaurantName: String) {
        viewModelScope.launch {
            menuAnalytics.onMenuSearchClick(restaurantName)
        }
    }

    override fun onPopularCategoryEngaged() {
        viewModelScope.launch {
            menuAnalytics.onPopularCategoryEngaged()
        }
    }

    override fun onPositionChangeItemRemoveClick() {
        viewModelScope.launch {
            menuAnalytics.onPositionChangeItemRemoveClick()
        }
    }

    override fun onPositionChangeOrderUpdateClick() {
        viewModelScope.launch {
            menuAnalytics.onPositionChangeOrderUpdateClick()
        }
    }

    /**
     * Same lookup-then-track pattern as onAddCommentClick.
     */
    override fun onSaveCommentClick(restaurantId: Int, itemId: Int, isPopular: Boolean) {
        viewModelScope.launch {
            val restaurant = restaurantInteractor.getRestaurant(
                restaurantId
            ).successDataOrNull()
            val product = menuInteractor.getProductById(itemId).successDataOrNull()
            if (restaurant != null && product != null) {
                menuAnalytics.onSaveCommentClick(restaurant.title, product.title, isPopular)
            }
        }
    }

    /**
     * Same lookup-then-track pattern, reporting that a menu position was shown.
     */
    override fun onScreenMenuPositionShown(restaurantId: Int, itemId: Int, isPopular: Boolean) {
        viewModelScope.launch {
            val restaurant = restaurantInteractor.getRestaurant(
                restaurantId
            ).successDataOrNull()
            val product = menuInteractor.getProductById(itemId).successDataOrNull()
            if (restaurant != null && product != null) {
                menuAnalytics.onScreenMenuPositionShown(restaurant.title, product.title, isPopular)
            }
        }
    }

    override fun onScreenPositionChangeCloseClick() {
        viewModelScope.launch {
            menuAnalytics.onScreenPositionChangeCloseClick()
        }
    }

    override fun onScreenPositionChangeShown() {
        viewModelScope.launch {
            menuAnalytics.onScreenPositionChangeShown()
        }
    }

    override fun onScreenRestaurantMenuShown(restaurantName: String) {
        viewModelScope.launch {
            menuAnalytics.onScreenRestaurantMenuShown(restaurantName)
        }
    }

    override fun onStartNewOrderCancelClick() {
        viewModelScope.launch {
            menuAnalytics.onStartNewOrderCancelClick()
        }
    }

    override fun onStartNewOrderOkClick() {
        viewModelScope.launch {
            menuAnalytics.onStartNewOrderOkClick()
        }
    }

    override fun onStartNewOrderShown() {
        viewModelScope.launch {
            menuAnalytics.onStartNewOrderShown()
        }
    }

    override fun onViewOrderClick(restaurantName: String) {
        viewModelScope.launch {
            menuAnalytics.onViewOrderClick(restaurantName = restaurantName)
        }
    }

    /**
     * Posts directly without a coroutine; the screen performs the scroll when it observes the
     * value.
     */
    override fun requestScrollToCategory(categoryId: Int) {
        _categoryScrollRequest.postValue(categoryId)
    }

    /**
     * Puts active menus first, ordered by position, then title, then time zone id, then id.
     * Inactive menus follow in their input order. subtract returns an insertion-ordered set, so
     * duplicate inactive menus collapse to one, and an inactive menu equal to an active one is
     * dropped.
     */
    override fun sortMenus(menus: List<Menu>, restaurant: Restaurant): List<Menu> {
        val activeItems = menus.filter {
            scheduleFormatter.isItemActive(it.schedule, restaurant.dayOffs, it.timeZoneId)
        }
        val inactiveItems = menus.subtract(activeItems.toSet())
        val activeSorted = activeItems.sortedWith(
            compareBy(
                { it.position },
                { it.title },
                { it.timeZoneId.id },
                { it.id }
            )
        )
        // This side effect runs on every sort, including sorts started by getClosestMenuId.
        isMoreMenusAvailable.value = activeItems.size > 1
        return activeSorted + inactiveItems
    }

    /**
     * Does nothing when the id is already current. Example: current 5, new 7 resets the category
     * position, stores 7, posts it to currentMenuIdUpdate and rechecks availability for menu 7.
     */
    override fun updateCurrentMenuId(id: Int, restaurant: Restaurant) {
        if (currentMenuId != id) {
            selectedCategoryPosition = 0
            currentMenuId = id
            _currentMenuIdUpdate.postValue(id)
            updateMenuAvailability(id, restaurant)
        }
    }

    /**
     * Passed to serverError and noInternetConnection to identify which load failed.
     */
    companion object {
        const val TAG_GET_MENU_BY_ID = "getMenuById"
        const val TAG_GET_MENU_TITLES_BY_ID = "getMenuTitlesByIds"
        const val TAG_GET_MENU_BY_RESTAURANT_ID = "getMenuByRestaurantId"
    }
}
