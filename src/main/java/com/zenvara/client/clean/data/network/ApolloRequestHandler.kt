/*
 * Runs one Apollo GraphQL call and turns its outcome into a Result. It checks connectivity through
 * NetworkManager first, then invokes onRequest and maps thrown failures to error results: timeouts
 * become no connection, HTTP failures go through ErrorParser, and anything else becomes a generic
 * error. Non-null data is passed to onResult, while a response without data is reported to
 * CrashReporting and mapped from its GraphQL errors.
 */
package com.zenvara.client.clean.data.network

import com.zenvara.client.core.models.Result
import com.zenvara.client.utils.CrashReporting
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import java.net.SocketTimeoutException

class ApolloRequestHandler<ResponseType : Operation.Data, ResultType>(
    private val networkManager: NetworkManager,
    private val errorParser: ErrorParser,
    private val onRequest: suspend () -> ApolloResponse<ResponseType>,
    private val onResult: suspend (ResponseType) -> Result<ResultType>,
    private val withoutBody: Boolean = false
) {

    suspend fun request(): Result<ResultType> {
        // When offline, onRequest is never invoked, so no request is sent.
        if (!networkManager.isOnline()) {
            return Result.Error.NoInternetConnection
        }
        val response = try {
            onRequest()
        } catch (e: SocketTimeoutException) {
            // A timeout is logged with its own label but yields the same result as the offline
            // check above.
            CrashReporting.recordError(e, "network_tag | see log -> |", "SocketTimeoutException")
            return Result.Error.NoInternetConnection
        } catch (e: ApolloHttpException) {
            return errorParser.handleError(e)
        } catch (e: Exception){
            CrashReporting.recordError(e, "network_tag | see log -> |")
            return Result.Error.GenericError(e)
        }
        return if (response.data != null) {
            if (withoutBody) {
                onResult(response.data!!)
            } else response.data?.let { onResult(it) }
                ?: Result.Error.GenericError(IllegalArgumentException("empty body"))
        } else {
            CrashReporting.recordError(Error(response.toString()), "network_tag | see log -> |")
            errorParser.handleError(response)
        }
    }
}
