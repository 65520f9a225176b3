package com.zenvara.client.clean.data.network

import com.zenvara.client.core.models.Result
import com.zenvara.client.utils.CrashReporting
import retrofit2.Response
import java.net.SocketTimeoutException

/**
 * One REST call: checks the connection, runs [request], hands a successful body to
 * [parseResponse] and turns failures into Result.Error through [errorParser]. With [withoutBody]
 * a success needs no body (e.g. 204); [parseResponse] then gets the body or, when there is none,
 * is not called and Success(Unit) is returned.
 */
class SimpleRequestHandler<ResponseType, ResultType>(
    private val networkManager: NetworkManager,
    private val errorParser: ErrorParser,
    private val request: suspend () -> Response<ResponseType>,
    private val parseResponse: suspend (ResponseType) -> Result<ResultType>,
    private val withoutBody: Boolean = false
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
            withoutBody -> Result.Success(Unit as ResultType)
            else -> Result.Error.GenericError(IllegalArgumentException("empty body"))
        }
    }
}
