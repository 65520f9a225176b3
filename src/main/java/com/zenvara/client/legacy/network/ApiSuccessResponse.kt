/*
 * Success case of ApiResponse, holding the body of a 2xx reply.
 */
package com.zenvara.client.legacy.network

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
