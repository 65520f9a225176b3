/*
 * Holds the in-memory list of payment methods as a StateFlow that observers collect, along with an
 * optional B2B meal plan value. Each mutation replaces the whole list through update, so
 * collectors receive every change as a new list.
 */
package com.zenvara.client.features.wallet

import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class PaymentMethodCache {

    private val _paymentList = MutableStateFlow<List<PaymentMethod>>(listOf())
    val paymentList: Flow<List<PaymentMethod>> = _paymentList
    var b2BMealPlan: B2BMealPlanUI? = null

    /**
     * Lower numbers sort first: types other than PayPal and Google Pay get 0, PayPal gets 1, and
     * Google Pay gets 2.
     */
    private fun PaymentMethod.TYPE.getSortPriority(): Int {
        return when (this) {
            PaymentMethod.TYPE.PAYPAL -> 1
            PaymentMethod.TYPE.GOOGLE_PAY -> 2
            else -> 0
        }
    }

    fun delete(method: PaymentMethod) {
        _paymentList.update { it.toMutableList().apply { remove(method) } }
    }

    fun clear() {
        _paymentList.update { listOf() }
        b2BMealPlan = null
    }

    fun setList(list: List<PaymentMethod>) {
        _paymentList.update { list }
    }

    // The new method goes first, the existing ones are deselected
    fun add(method: PaymentMethod) {
        val list = _paymentList.value
            .map { method -> method.copy(isDefault = false) }
            .toMutableList().apply {
                add(0, method)
            }

        if (list.size > 1) {
            // sortBy is stable, so the new method stays ahead of existing methods of the same
            // type. For example, adding PayPal to [card] gives [PayPal, card], which sorts to
            // [card, PayPal].
            list.sortBy { it.type.getSortPriority() }
        }

        _paymentList.update { list }
    }
}
