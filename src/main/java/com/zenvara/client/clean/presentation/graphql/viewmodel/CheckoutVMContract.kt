/*
 * Declares the checkout view model as seen by its screen. Most work is started by fire-and-forget
 * calls, and the results come back later on paired LiveData streams that the caller observes.
 * Failures of any operation arrive as a single Errors value on onError.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.entity.checkout.PlaceOrderResult
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.legacy.models.PaymentMethod

interface CheckoutVMContract {
  val onError: LiveData<Errors>
  val onPaymentMethods: LiveData<List<PaymentMethod>>
  fun getPaymentMethods()
  val onPreCheckInfo: LiveData<PreCheckInfo>
  /**
   * forceReCalc defaults to false, so callers only pass it to request a recalculation.
   */
  fun preCheckOrder(order: Order, forceReCalc: Boolean = false)
  fun placeOrder(
          order: Order,
          total: Int,
          subtotal: Int,
          tax: Int,
          tips: Int,
          usedBonuses: Int,
          token: String? = null,
          allergies: String
  )
  
  val isAuthorized: Boolean
  val onOrderPlaced: LiveData<PlaceOrderResult>
  fun onNoteEntered(note: String)
  val noteFooter: LiveData<NoteFooterState>
  fun getNoteFooter()
  fun saveNoteAsAutoComment()
  /**
   * This is a suspend function, so it must be called from a coroutine.
   */
  suspend fun deleteUnavailableItemsFromOrderIfNeeded()
  fun updateAllergyOptions(includeAllergyToNote: Boolean)

  
  /**
   * These are the failure kinds delivered through onError.
   */
  enum class Errors {
    RESTAURANT_DISABLED,
    SOME_ITEM_UNAVAILABLE,
    ALL_ITEMS_UNAVAILABLE,
    MODIFIERS_UNAVAILABLE,
    CHARGE_DECLINED,
    WRONG_ZIP,
    TABLE_SIZE_ILLEGAL,
    UNDEFINED
  }
}
