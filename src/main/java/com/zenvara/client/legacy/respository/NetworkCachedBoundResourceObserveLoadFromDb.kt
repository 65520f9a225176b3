/*
 * Attaches the resource's database LiveData to result so each emitted row is published as a
 * success Out.
 */
package com.zenvara.client.legacy.respository

import androidx.annotation.MainThread
import com.zenvara.client.legacy.network.models.Out

@MainThread
internal fun <ResultType, RequestType> NetworkCachedBoundResource<ResultType, RequestType>.observeLoadFromDb() {
    result.addSource(loadFromDb()) {
        setResult(Out.success(it))
    }
}
