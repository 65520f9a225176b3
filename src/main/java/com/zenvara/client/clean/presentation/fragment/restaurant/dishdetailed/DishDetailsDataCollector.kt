/*
 * Wraps a downstream collector and forwards only Data2 results to it, so every other Result2 value
 * is dropped without being emitted.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.utils.Result2

import kotlinx.coroutines.flow.FlowCollector

class DishDetailsDataCollector<T : Any>(private val collector: FlowCollector<Result2.Data2<*>>) :
    FlowCollector<Result2<*>> {

    override suspend fun emit(value: Result2<*>) {
        if (value is Result2.Data2<*>) collector.emit(value)
    }
}
