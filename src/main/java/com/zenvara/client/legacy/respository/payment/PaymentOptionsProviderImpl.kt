/*
 * Persists payment preferences in a key-value store, keyed by the names of the private enum
 * constants. The preferred card is stored as a PaymentMethod, and Google Pay availability as a
 * Boolean that reads false when it was never stored.
 */
package com.zenvara.client.legacy.respository.payment

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.legacy.models.PaymentMethod

class PaymentOptionsProviderImpl(
    private val storage: KeyValueStorage
) : PaymentOptionsProvider {

    override val preferredCard: PaymentMethod?
        get() = storage.get(Keys.PREFERRED_CARD.name, PaymentMethod::class.java)

    override val hasGpay: Boolean
        get() = storage.get(Keys.HAS_GPAY.name, Boolean::class.java) ?: false

    override fun setPreferredCard(method: PaymentMethod?) {
        storage.put(Keys.PREFERRED_CARD.name, method)
    }

    override fun setGpayAvailable(available: Boolean) {
        storage.put(Keys.HAS_GPAY.name, available)
    }

    /**
     * Writes null for the preferred card and leaves the Google Pay flag as stored.
     */
    override fun resetToDefault() {
        setPreferredCard(null)
    }

    /**
     * Renaming a constant changes its storage key, so previously saved values would no longer be
     * found.
     */
    private enum class Keys {
        PREFERRED_CARD, HAS_GPAY
    }
}
