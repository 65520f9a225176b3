/*
 * Loads a dish for the detail screen. loadProductById fetches the menu, then the product, and
 * reduceData merges the menu schedule, the restaurant's pause state and the product's own
 * availability into a DishDetailsUI, emitted on dataForSetupUI before the modifier list goes out
 * on modifiersList. Failures are routed by type to errorMessage, serverError, noInternetConnection
 * or isProductUnavailable. setArgs must run before loading or setting comment, because those paths
 * read the lateinit args. A nonzero args.localId points to an existing cart item, which seeds the
 * order editor and restores its comment.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.lifecycle.viewModelScope
import dispatchers.DispatchersProvider
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.interactors.DishDetailsInteractor
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.DishDetailsUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductDataUI
import com.zenvara.client.clean.presentation.viewmodel.order.OrderCalculationProcessor
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleFormatter
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.network.toText
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.utils.Result2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DishDetailsVM(
    private val resStorage: ResStorage,
    val menuInteractor: MenuInteractor,
    private val restaurantInteractor: RestaurantInteractor,
    private val orderInteractor: OrderInteractor,
    val dishDetailsInteractor: DishDetailsInteractor,
    val userInteractor: UserInteractor,
    private val dispatchers: DispatchersProvider,
    private val scheduleFormatter: ScheduleFormatter,
    editableOrder: OrderCalculationProcessor,
): BaseDishDetailsVM(editableOrder), DishDetailsVMContract {

    companion object {
        /**
         * Passed to serverError and noInternetConnection so collectors can tell that this menu and
         * product request is the one that failed.
         */
        const val TAG_GET_MENU_ITEM_BY_ID: String = "getMenuItemById"
    }

    /**
     * Reading this before setArgs throws UninitializedPropertyAccessException.
     */
    private lateinit var args: DishDetailsFragmentArgs

    /**
     * Has no replay or buffer, so an emission made while nothing collects is dropped.
     */
    private val _isProductUnavailable = MutableSharedFlow<Unit>()
    override fun isProductUnavailable(): SharedFlow<Unit> = _isProductUnavailable.asSharedFlow()

    private val _modifiersList = MutableStateFlow<List<FeedItem>>(emptyList())
    override val modifiersList: StateFlow<List<FeedItem>> = _modifiersList

    /**
     * Holds Result2.Empty.EMPTY until showSkeleton or reduceData emits.
     */
    private val _dataForSetupUI = MutableStateFlow<Result2<DishDetailsUI>>(Result2.Empty.EMPTY)
    override val dataForSetupUI: StateFlow<Result2<DishDetailsUI>> = _dataForSetupUI

    // Written directly when restoring the comment from the cart, so that no reload is triggered
    private var storedComment: String? = null

    override var comment: String?
        get() = storedComment
        set(value) {
            // The value is stored first so that the reload below sees it and passes it to the
            // modifier builder. The reload uses withSkeletons false, which keeps the current
            // screen in place.
            storedComment = value
            loadProductById(args.product.id, false)
        }

    internal suspend fun getItemById(id: Int): OrderItem? = orderInteractor.getItemById(id)

    /**
     * On success the data is non-null asserted and passed on with the menu. A
     * NoSuchElementException means the product is absent and signals isProductUnavailable. Result
     * variants not listed here are ignored.
     */
    internal suspend fun getProductById(id: Int, menu: Menu) {
        val result = menuInteractor.getProductById(id)
        when (result) {
            is Result.Success -> {
                reduceData(result.data!!, menu)
            }
            is Result.Error.GenericError -> {
                if (result.exception is NoSuchElementException) {
                    _isProductUnavailable.emit(Unit)
                } else {
                    errorMessage.emit(result.exception.message.orEmpty())
                }
            }
            is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.toText())
            is Result.Error.ServerError -> serverError.emit(TAG_GET_MENU_ITEM_BY_ID)
            is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_GET_MENU_ITEM_BY_ID)
            else -> {}
        }
    }

    private suspend fun reduceData(product: Product, menu: Menu) {
        // The popularity flag comes from the navigation args and replaces the fetched product's
        // value.
        var product = product.copy(isPopular = args.product.isPopular)

        val isMenuAvailable = scheduleFormatter.isItemActive(
            menu.schedule, args.daysOff.toList(), menu.timeZoneId
        )
        val isRestPaused = restaurantInteractor.getRestaurant(args.restaurantId).successDataOrNull()?.isPaused ?: false

        val unavailableTitle: String
        val unavailableDescr: String

        // The texts are picked in order of priority. A closed menu wins first, then a paused
        // restaurant, then a disabled product. For example, with the menu active, the restaurant
        // paused and the product disabled, the "available later" texts are shown, not "sold out".
        // With no blocker, both texts are empty.
        val dishData = if (isMenuAvailable) {
            if (isRestPaused) {
                unavailableTitle = resStorage.getString(StringResources2.available_later)
                unavailableDescr = resStorage.getString(StringResources2.available_later_desc)
            } else {
                if (product.isDisabled) {
                    unavailableTitle = resStorage.getString(StringResources2.sold_out)
                    unavailableDescr = resStorage.getString(StringResources2.temporary_unavailable)
                } else {
                    unavailableTitle = ""
                    unavailableDescr = ""
                }
            }
            reduceProductData(product, menu)
        } else {
            unavailableTitle = scheduleFormatter.getAvailableFrom(
                menu.schedule, args.daysOff.toList(), menu.timeZoneId
            )
            unavailableDescr = resStorage.getString(StringResources2.unavailable_description)

            // While the menu is outside its schedule, the product is marked disabled even if the
            // server reported it enabled.
            product = product.copy(isDisabled = true)
            reduceProductData(product, menu)
        }

        withContext(dispatchers.io) {
            // A localId of 0 means the screen is not editing a cart item.
            var oldCart: OrderItem? = if (args.localId != 0) getItemById(args.localId) else null
            // The saved cart note is applied only when no comment is set yet, so a note the user
            // changed is not overwritten on a later reload.
            if (comment == null)
                oldCart?.comment?.let { storedComment = it }

            // Saved extras are filtered through UnavailableReducer only when the args carry
            // unavailable modifiers and the cart item has extras.
            if (args.unavailableModifiers != null && oldCart?.extrasChoice != null) {
                oldCart = oldCart.copy(
                    extrasChoice = UnavailableReducer(product, oldCart).reduce(oldCart.extrasChoice.toMutableList(), args.unavailableModifiers?.toList())
                )
            }


            // The editor is seeded only while it holds no extras, so a reload triggered by a
            // comment change keeps the user's current selections.
            if (editableOrder.getExtras().isEmpty())
                editableOrder.setupProduct(oldCart, product)
            // The enabled flag depends only on the menu schedule and the pause state. A disabled
            // product is reported through the title texts and product.isDisabled.
            val isNewEnabled = isMenuAvailable && !isRestPaused

            _dataForSetupUI.emit(Result2.Success2(
                DishDetailsUI(
                    isMenuAvailable = isNewEnabled,
                    unavailableTitle = unavailableTitle,
                    unavailableDescription = unavailableDescr,
                    orderItem = oldCart,
                    product = product,
                    productData = dishData,
                )
            ))
            // Note support is on when productNoteMaxLength is above 0. The schedule flag comes
            // from the product's own schedule, and the comment falls back to the cart item's note.
            val modifiers = dishDetailsInteractor.getModifiers(
                product = product,
                hasProductNoteSupport = args.productNoteMaxLength > 0,
                isScheduleActive = dishData.isAvailable,
                order = oldCart, comment = comment ?: oldCart?.comment, isEdit = args.localId != 0
            )

            _modifiersList.emit(modifiers)
        }
    }

    /**
     * Checks the product's own schedule, which is separate from the menu's. The "available" text
     * is filled only when the product is inactive.
     */
    private fun reduceProductData(product: Product, menu: Menu): ProductDataUI {
        val isAvailable = scheduleFormatter.isItemActive(
            product.schedule, args.daysOff.toList(), menu.timeZoneId
        )
        val availableFrom = if (!isAvailable) {
            resStorage.getString(
                StringResources2.available_n, scheduleFormatter.getNextWorkingInterval(product.schedule)
            )
        } else {
            ""
        }

        val workingTimeList = scheduleFormatter.getWorkingTimeFull(
            product.schedule, args.daysOff.toList(), menu.timeZoneId
        )
        // Only the first element of each pair becomes a line. For example, three entries give
        // three newline-separated lines.
        val workingTime = workingTimeList.joinToString(separator = "\n") {
            it.first
        }

        // Becomes true only when there is more than one schedule line. One line gives false, and
        // three give true.
        val hasOriginSchedule = workingTimeList.size > 1

        return ProductDataUI(
            isAvailable = isAvailable,
            unavailableTitle = availableFrom,
            unavailableDescription = resStorage.getString(StringResources2.unavailable_product_description),
            fullSchedule = workingTime,
            seeMoreSchedule = hasOriginSchedule,
        )
    }

    /**
     * Resets the editor with no cart item. It then emits a placeholder UI that carries only the
     * product, followed by skeleton modifiers, before the real data arrives.
     */
    internal suspend fun showSkeleton(product: Product) {
        withContext(dispatchers.io) {
            editableOrder.setupProduct(null, product)
            _dataForSetupUI.emit(Result2.Success2(
                DishDetailsUI(product = product)
            ))
            val modifiers = dishDetailsInteractor.getModifiersSkeleton(product)
            _modifiersList.emit(modifiers)
        }
    }

    /**
     * Clears the cache for the product from args, not for any id passed to loadProductById.
     */
    override suspend fun clearProductCache() {
        withContext(dispatchers.io) {
            menuInteractor.clearProductCache(args.product.id)
        }
    }

    /**
     * The skeleton is always built from args.product, while the real load uses the given id. If
     * getUser fails, the menu is requested with a null user id.
     */
    override fun loadProductById(id: Int, withSkeletons: Boolean) {
        viewModelScope.launch {
            if (withSkeletons) showSkeleton(args.product)
            val userId = userInteractor.getUser().successDataOrNull()?.id
            val result = menuInteractor.getMenuById(args.menuId, args.restaurantId, userId)
            when (result) {
                is Result.Success -> getProductById(id, result.data!!)
                is Result.Error.GenericError -> {
                    // Error handling mirrors getProductById, so a missing menu also signals
                    // isProductUnavailable.
                    if (result.exception is NoSuchElementException) {
                        _isProductUnavailable.emit(Unit)
                    } else {
                        errorMessage.emit(result.exception.message.orEmpty())
                    }
                }
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.toText())
                is Result.Error.ServerError -> serverError.emit(TAG_GET_MENU_ITEM_BY_ID)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_GET_MENU_ITEM_BY_ID)
                else -> {}
            }
        }
    }

    /**
     * Must be called before loadProductById, comment, or clearProductCache are used.
     */
    override fun setArgs(args: DishDetailsFragmentArgs) {
        this.args = args
    }
}
