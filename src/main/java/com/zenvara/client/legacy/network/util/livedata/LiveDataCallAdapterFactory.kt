/*
 * Supplies Retrofit call adapters for service methods declared to return LiveData of a
 * parameterized ApiResponse. It returns null for any other return type so Retrofit can try other
 * factories, rejects a LiveData of anything else, and hands the inner body type to
 * LiveDataCallAdapter.
 */
package com.zenvara.client.legacy.network.util.livedata

import androidx.lifecycle.LiveData
import com.zenvara.client.legacy.network.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }

        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        if (rawObservableType != ApiResponse::class.java) {
            throw IllegalArgumentException("type must be a resource")
        }
        if (observableType !is ParameterizedType) {
            throw IllegalArgumentException("resource must be parameterized")
        }
        // For a return type of LiveData<ApiResponse<User>>, observableType is ApiResponse<User>
        // and bodyType is User.
        val bodyType = getParameterUpperBound(0, observableType)
        return LiveDataCallAdapter<Any?>(bodyType)
    }
}
