/*
 * After a network fetch, saves the processed response and then attaches the database source to
 * result, so the saved data reaches observers as success.
 */
package com.zenvara.client.legacy.respository

import com.zenvara.client.legacy.network.ApiResponse
import com.zenvara.client.legacy.network.ApiSuccessResponse
import com.zenvara.client.legacy.network.models.Out
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun <ResultType, RequestType> NetworkCachedBoundResource<ResultType, RequestType>.processAndAddSource(
    response: ApiResponse<RequestType>
) {
    // Callers must pass only an ApiSuccessResponse, because this cast throws for any other
    // ApiResponse.
    saveCallResult(processResponse(response as ApiSuccessResponse<RequestType>))
    withContext(Dispatchers.Main) {
        // Re-observe the database after the network result is saved.
        result.addSource(loadFromDb()) {
            setResult(Out.success(it))
        }
    }
}
