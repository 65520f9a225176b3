package com.zenvara.client.legacy.network

/**
 * Returned for successful responses that have no body or come with HTTP 204.
 */
class ApiEmptyResponse<T> : ApiResponse<T>()
