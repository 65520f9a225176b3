/*
 * Failure case of ApiResponse, carrying an optional parsed NetworkResponse.
 */
package com.zenvara.client.legacy.network

import com.zenvara.client.legacy.network.models.NetworkResponse

data class ApiFailureResponse<T>(val response: NetworkResponse?) : ApiResponse<T>()
