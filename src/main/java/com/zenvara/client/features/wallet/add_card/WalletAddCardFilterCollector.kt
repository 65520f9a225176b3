/*
 * Casts each emitted value to Boolean, so a null or non-Boolean value makes the cast throw.
 */
package com.zenvara.client.features.wallet.add_card

import kotlinx.coroutines.flow.FlowCollector

class WalletAddCardFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only true values are passed downstream.
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
