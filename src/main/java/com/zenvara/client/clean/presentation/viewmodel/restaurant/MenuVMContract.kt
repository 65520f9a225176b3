/*
 * Declares the restaurant menu view model. Menus, a single menu, menu titles, availability, the
 * current menu id, scroll requests, unavailability messages and cart clicks come out as LiveData.
 * Calls load menus by id or restaurant, pick the closest menu, sort menus and report screen and
 * click events. currentMenuId and selectedCategoryId are mutable state that callers can read and
 * set directly.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.MenuIdTuple
import com.zenvara.client.core.models.restaurant.Restaurant

interface MenuVMContract : BaseVMContract {
    val menus: LiveData<List<Menu>>
    val distinctMenu: LiveData<Menu>
    val currentMenuIdUpdate: LiveData<Int>
    val categoryScrollRequest: LiveData<Int>
    val menuUnavailableMessage: LiveData<String>
    val cartClick: LiveData<String>
    val isMenuAvailable: LiveData<Boolean>
    val menuTitles: LiveData<List<MenuIdTuple>>
    fun onCartClick()
    fun onViewOrderClick(restaurantName: String)
    fun getMenuTitlesByIds(ids: List<Int>, restaurantId: Int)
    fun getMenuById(
        id: Int,
        restaurantId: Int
    )
    fun onMenuCategoryClick(restaurantName: String, categoryName: String)
    /**
     * menus defaults to null, so callers may pass only the restaurant. The result is a single menu
     * id.
     */
    fun getClosestMenuId(
        menus: List<Menu>? = null,
        restaurant: Restaurant
    ): Int
    /**
     * Returns a new ordering of the given menus, using the restaurant as context.
     */
    fun sortMenus(
        menus: List<Menu>,
        restaurant: Restaurant
    ): List<Menu>
    fun requestScrollToCategory(categoryId: Int)
    var currentMenuId: Int
    var selectedCategoryId: Int
    fun onPositionChangeOrderUpdateClick()
    fun onPositionChangeItemRemoveClick()
    /**
     * Unlike assigning currentMenuId directly, this also takes the restaurant.
     */
    fun updateCurrentMenuId(id: Int, restaurant: Restaurant)
    fun clearProductCache(id: Int?)
    fun getMenuByRestaurantId(restaurant: Restaurant)
    fun onScreenMenuPositionShown(restaurantId: Int, itemId: Int, isPopular: Boolean)
    fun onScreenRestaurantMenuShown(restaurantName: String)
    fun onAddMenuItemClick(restaurantId: Int, itemId: Int, isPopular: Boolean)
    fun onMenuPositionClick(restaurantName: String, isPopular: Boolean)
    fun onAddCommentClick(restaurantId: Int, itemId: Int, isPopular: Boolean)
    fun onMenuSearchClick(restaurantName: String)
    fun onScreenPositionChangeShown()
    fun onSaveCommentClick(restaurantId: Int, itemId: Int, isPopular: Boolean)
    fun onScreenPositionChangeCloseClick()
    fun onStartNewOrderShown()
    fun onStartNewOrderOkClick()
    fun onStartNewOrderCancelClick()
    fun onPopularCategoryEngaged()
}
