/*
 * Decides what happens when an order is placed by running checks in a fixed order: unavailable
 * modifiers, restaurant minimum, authorization, missing payment method, then Google Pay. Only an
 * order that passes every check reaches checkoutVM.placeOrder, with amounts taken from the
 * adapter's preCheckInfo.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.ext.scrollToPositionSmooth
import com.zenvara.client.legacy.models.PaymentMethod
import com.google.android.gms.wallet.AutoResolveHelper

internal class PlaceOrderAction(
    private val fragment: CheckoutFragment,
    private val order: Order,
    private val restaurant: Restaurant
) : Function0<Unit> {

    override fun invoke() {
        // Unavailable modifiers override every other check. The order is prechecked again with
        // true, a dialog is shown, and the method stops.
        if (!fragment.adapter.preCheckInfo?.unavailableModifiers.isNullOrEmpty()) {
            fragment.checkoutVM.preCheckOrder(order, true)
            fragment.showModifiersUnavailableDialog()
            return
        }
        // Without precheck info the price is 0, so the payment-method and Google Pay branches are
        // skipped.
        val price = fragment.adapter.preCheckInfo?.total ?: 0
        if (!order.isMinimumSumReached(restaurant, order.orderType)) {
            val recyclerView = fragment.binding.rvCheckout
            recyclerView.scrollToPositionSmooth(0) { BlinkHeaderTooltipAction(fragment).invoke() }
        } else if (!fragment.checkoutVM.isAuthorized()) {
            fragment.handleMissingRegistration()
        } else if (order.paymentMethod == null && price > 0) { // Order with 0 price does not require payment method
            fragment.handleMissingPayment()
        } else if (order.paymentMethod?.type == PaymentMethod.TYPE.GOOGLE_PAY &&
            price > 0
        ) {
            fragment.checkoutVM.isLoading.value = true
            val task = fragment.checkoutVM.gpManager.getPaymentTask(price)
            AutoResolveHelper.resolveTask(task, fragment.requireActivity(), 991)
        } else {
            fragment.placeOrderConsumed.set(false)
            // Missing precheck parts count as 0. Tax sums the taxesInfo prices, and discount sums
            // the discount values with null taken as 0. For example, discounts of 200 and null
            // give 200.
            fragment.checkoutVM.placeOrder(
                order = fragment.adapter.order,
                price = price,
                subtotal = fragment.adapter.preCheckInfo?.subtotal ?: 0,
                tax = fragment.adapter.preCheckInfo?.taxesInfo?.sumBy { it.price } ?: 0,
                tip = fragment.adapter.preCheckInfo?.tips ?: 0,
                discount = fragment.adapter.preCheckInfo?.discounts?.sumBy { it.value ?: 0 } ?: 0,
                allergies = fragment.allergyString
            )
        }
    }
}
