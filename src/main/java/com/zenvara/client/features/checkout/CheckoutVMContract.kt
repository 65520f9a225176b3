/*
 * Declares what a checkout view model exposes to its screen. Readable state comes through
 * StateFlow and LiveData properties, and one-shot results and errors come through SharedFlow
 * properties. Commands cover editing the order, tips, notes and allergies, handling unavailable
 * items or modifiers, and payment, along with handlers for the screen's clicks. Most flows are
 * star-projected, so a collector receives Any? and must cast to the concrete type itself.
 */
package com.zenvara.client.features.checkout

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.features.checkout.models.actions.UpdateItemAction
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface CheckoutVMContract {
    fun isAuthorized(): Boolean

    /**
     * Nullable: callers must handle the case where no order has been set through setOrder yet.
     */
    val order: Order?

    val preCheck: SharedFlow<*>

    val restaurant: Restaurant?

    val orderState: StateFlow<*>

    val restaurantState: StateFlow<*>

    val totalForTip: StateFlow<*>

    val checkoutAction: SharedFlow<*>

    /**
     * Returns a value directly and may be null, unlike getPaymentMethods and getNoteFooter, which
     * return nothing.
     */
    fun getPreCheck(): PreCheckInfo?

    val onError: SharedFlow<*>

    val tipState: StateFlow<*>

    /**
     * Only this property has a concrete element type, so observers can match on the
     * NoteFooterState subclasses without casting.
     */
    val noteFooter: LiveData<NoteFooterState>

    val revealedItems: StateFlow<*>

    val paymentMethods: StateFlow<*>

    fun setOrder(order: Order)

    fun setAllergies(allergies: String?)

    fun updateAllergyOptions(includeAllergyToNote: Boolean)

    fun setMinTipPercent(percent: Int)

    fun tipChanged()

    /**
     * Defaults declared here apply to every implementation, since overrides cannot restate them;
     * requiresCheck is false unless passed.
     */
    fun preCheckOrder(order: Order, requiresCheck: Boolean = false)

    fun updateItem(action: UpdateItemAction)

    fun payWithGooglePayToken(token: String)

    fun setRestaurant(restaurant: Restaurant?)

    fun setTipOptions(tipOptions: List<TipOptionItem>)

    fun setRestaurantDistance(restaurantDistance: RestaurantDistance?)

    /**
     * Returns Unit, so any result has to be read from paymentMethods rather than from this call.
     */
    fun getPaymentMethods()

    fun saveNoteAsAutoComment()

    fun deleteAllUnavailableModifiers()

    fun deleteUnavailableModifier(modifierId: Int)

    fun scheduleUnavailableItemsCheck()

    fun checkUnavailableItems()

    fun deleteUnavailableItemsFromOrderIfNeeded()

    fun setDeviceData(deviceData: String?)

    fun onItemExpand(itemId: Int)

    fun onItemCollapse(itemId: Int)

    fun onTipsButtonClick()

    fun onCashbackInfoTipsButtonClick()

    /**
     * Returns Unit, so the resulting footer state is delivered through noteFooter.
     */
    fun getNoteFooter()

    fun onNoteEntered(newNote: String)

    /**
     * Callers may omit token, in which case null is passed, the default every implementation
     * inherits.
     */
    fun placeOrder(token: String? = null)

    fun onTaxFeesInfoTipsButtonClick()

    fun hasDefaultPaymentMethod(): Boolean

    fun onDineInOptionClick(restaurantName: String)

    fun onPickupOptionClick(restaurantName: String)

    fun onRemoveItemButtonClick(restaurantName: String, itemName: String)

    fun onPromoButtonClick()

    fun onAddItemsButtonClick(restaurantName: String)

    fun onCheckoutScreenShown(restaurantName: String)

    fun clearStates()

    fun onPersonalCreditsInfoTipsButtonClick()

    fun goToMenu()
}
