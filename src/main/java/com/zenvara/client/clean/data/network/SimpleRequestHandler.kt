package com.zenvara.client.clean.data.network

import com.zenvara.client.core.models.Result
import com.zenvara.client.utils.CrashReporting
import retrofit2.Response
import java.net.SocketTimeoutException

/**
 * Runs one Retrofit call the way ApolloRequestHandler runs a GraphQL one: offline and timeouts give
 * NoInternetConnection, an unsuccessful response goes through ErrorParser, and a body goes through
 * parseResponse. With isEmptyResponse a call that answers without a body still succeeds.
 */
class SimpleRequestHandler<ResponseType, ResultType>(
    private val networkManager: NetworkManager,
    private val errorParser: ErrorParser,
    private val request: suspend () -> Response<ResponseType>,
    private val parseResponse: suspend (ResponseType) -> Result<ResultType>,
    private val isEmptyResponse: Boolean = false
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun request(): Result<ResultType> {
        if (!networkManager.isOnline()) {
            return Result.Error.NoInternetConnection
        }
        val response = try {
            request.invoke()
        } catch (e: SocketTimeoutException) {
            CrashReporting.recordError(e, "network_tag | see log -> |", "SocketTimeoutException")
            return Result.Error.NoInternetConnection
        } catch (e: Exception) {
            CrashReporting.recordError(e, "network_tag | see log -> |")
            return Result.Error.GenericError(e)
        }
        if (!response.isSuccessful) {
            return errorParser.handleError(response)
        }
        val body = response.body()
        return when {
            body != null -> parseResponse(body)
            isEmptyResponse -> parseResponse(Unit as ResponseType)
            else -> Result.Error.GenericError(IllegalArgumentException("empty body"))
        }
    }
}
