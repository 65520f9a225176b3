package com.zenvara.client.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits only once both sources have produced a non-null value. After that, each emission from
 * either source is paired with the latest value of the other.
 */
fun <A, B> LiveData<A>.zip(b: LiveData<B>): LiveData<Pair<A, B>> {
    val a = this
    val result = MediatorLiveData<Pair<A, B>>()
    // refs to the value of a and b as they become emitted to result
    // so we can detect when they're both set
    var lastA: A? = null
    var lastB: B? = null

    result.addSource(a) {
        lastA = it
        emitPair(lastA, lastB, xs = result)
    }
    result.addSource(b) {
        lastB = it
        emitPair(lastA, lastB, xs = result)
    }

    return result
}

private fun <A, B> emitPair(
    lastA: A?,
    lastB: B?,
    xs: MediatorLiveData<Pair<A, B>>
) {
    val a = lastA
    val b = lastB
    if (a != null && b != null) xs.value = a to b
}
