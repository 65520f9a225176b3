/*
 * Checkout action wrapping a PlaceOrderResult; equality follows that wrapped value.
 */
package com.zenvara.client.features.checkout.models.actions

import com.zenvara.client.core.models.checkout.PlaceOrderResult

data class OrderPlacedAction(val result: PlaceOrderResult) : CheckoutAction
