/*
 * Keeps the preferred payment method in KeyValueStorage and reads it back as a PaymentMethod;
 * resetting writes null under the same key.
 */
package com.zenvara.client.features.wallet

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.models.payment.PaymentMethod

class PreferredPaymentMethodStorageImpl(private val storage: KeyValueStorage) :
    PreferredPaymentMethodStorage {
    override fun set(method: PaymentMethod?) {
        storage.put(Keys.PREFERRED_CARD.name, method)
    }

    override fun get(): PaymentMethod? = storage.get(Keys.PREFERRED_CARD.name, PaymentMethod::class.java)

    override fun resetToDefault() {
        set(null)
    }

    /**
     * The enum constant's name is the storage key, so renaming PREFERRED_CARD changes the key and
     * values stored earlier stop being read.
     */
    private enum class Keys {
        PREFERRED_CARD
    }

    companion object {
        const val PAYMENT_PROPERTIES = "payment_properties"
    }
}
