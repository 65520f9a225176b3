/*
 * Keeps one promo code under a fixed key in KeyValueStorage; each set overwrites the previous
 * value, and clear removes it.
 */
package com.zenvara.client.clean.data

import com.zenvara.client.core.common.storage.KeyValueStorage

class PromoCodeStorage(private val storage: KeyValueStorage) {
    fun setPromoCode(promoCode: String) {
        storage.put(PROMO_CODE_KEY, promoCode)
    }

    fun getPromoCode(): String? = storage.get(PROMO_CODE_KEY, String::class.java)

    fun clear() {
        storage.remove(PROMO_CODE_KEY)
    }

    companion object {
        private const val PROMO_CODE_KEY = "promo_code_key"
    }
}
