/*
 * Filters lazily: each collect call collects the source through a WalletAddCardFilterCollector
 * wrapping the caller's collector.
 */
package com.zenvara.client.features.wallet.add_card

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WalletAddCardFilterFlow<T>(private val source: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(WalletAddCardFilterCollector(collector))
    }
}
