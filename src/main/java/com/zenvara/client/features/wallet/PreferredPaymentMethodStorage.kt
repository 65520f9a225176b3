/*
 * Contract to store, read and reset a single preferred payment method; set accepts null.
 */
package com.zenvara.client.features.wallet

import com.zenvara.client.core.models.payment.PaymentMethod

interface PreferredPaymentMethodStorage {
    fun set(method: PaymentMethod?)
    fun get(): PaymentMethod?
    fun resetToDefault()
}
