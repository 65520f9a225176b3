/*
 * Wraps a downstream collector, dropping CheckoutError.None and forwarding every other value
 * unchanged.
 */
package com.zenvara.client.features.checkout

import com.zenvara.client.features.checkout.models.CheckoutError

import kotlinx.coroutines.flow.FlowCollector

// Drops CheckoutError.None, passes on every other error.
class ErrorFilterNotCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a CheckoutError, or the cast fails.
        if (value as CheckoutError !is CheckoutError.None) collector.emit(value)
    }
}
