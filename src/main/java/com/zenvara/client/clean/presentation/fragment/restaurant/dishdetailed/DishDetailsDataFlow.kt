package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.utils.Result2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the Data2 values of the upstream flow.
class DishDetailsDataFlow(private val upstream: Flow<Result2<*>>) : Flow<Result2.Data2<*>> {
    /**
     * Each collect re-collects upstream; it completes when upstream does.
     */
    override suspend fun collect(collector: FlowCollector<Result2.Data2<*>>) {
        upstream.collect(DishDetailsDataCollector<Result2.Data2<*>>(collector))
    }
}
