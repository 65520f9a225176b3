/*
 * Maps a Retrofit reply or a thrown error onto the sealed success, empty and failure cases.
 */
package com.zenvara.client.legacy.network

import com.zenvara.client.legacy.network.models.NetworkResponse

import retrofit2.Response

sealed class ApiResponse<T> {
    companion object {
        fun <T> create(t: Throwable): ApiFailureResponse<T> {
            return ApiFailureResponse(NetworkResponse(t))
        }

        /**
         * A 2xx reply with a null body or code 204 is empty. Otherwise the error body is parsed as
         * JSON into NetworkResponse, a parse error is wrapped instead, and a missing error body
         * gives a failure holding null.
         */
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(body)
                }
            } else {
                ApiFailureResponse(response.errorBody()?.let {
                    try {
                        Networker.gson.fromJson(it.string(), NetworkResponse::class.java)
                    } catch (e: Exception) {
                        NetworkResponse(e)
                    }
                })
            }
        }
    }
}
