/*
 * Converts failed network responses from Retrofit and Apollo into Result.Error values. Status
 * codes 500 to 599 become ServerError. Other failures have their error text parsed with Gson as
 * ErrorMessageOld, giving a RequestError with its code and first error text. Empty text, non-JSON
 * text or unparseable JSON produce fixed fallback errors instead, and GraphQL-level errors are
 * read from the response's first error.
 */
package com.zenvara.client.clean.data.network

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.ErrorMessage
import com.zenvara.client.core.models.network.ErrorMessageOld
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

class ErrorParser(val gson: Gson) {

    private fun getOldErrorMessage(rawBody: String): ErrorMessageOld {
        return gson.fromJson(rawBody, ErrorMessageOld::class.java)
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array; for example "[1]" fails
     * JSONObject but passes JSONArray.
     */
    private fun isJSON(rawString: String): Boolean {
        try {
            JSONObject(rawString)
        } catch (ex: JSONException) {
            try {
                JSONArray(rawString)
            } catch (ex1: JSONException) {
                return false
            }
        }
        return true
    }

    private fun parseOldErrorResponse(rawResponse: String?): Result.Error {
        if (rawResponse == null || rawResponse.isEmpty()) {
            return Result.Error.GenericError(IllegalArgumentException("empty error body"))
        }
        if (!isJSON(rawResponse)) {
            return Result.Error.RequestError(
                ErrorMessage(
                    404,
                    "Not valid JSON, most likely it's XML"
                )
            )
        }
        val errorObject: ErrorMessageOld = try {
            getOldErrorMessage(rawResponse)
        } catch (e: Exception) {
            return Result.Error.RequestError(
                ErrorMessage(
                    404,
                    "Error message parse failure"
                )
            )
        }
        val errorCode = errorObject.errorCode
        // Only the first entry's text is used, and a null or empty list gives an empty message.
        val errorText = errorObject.errors?.firstOrNull()?.text ?: ""
        return Result.Error.RequestError(ErrorMessage(errorCode, errorText))
    }

    fun <T> handleError(response: Response<T>): Result.Error {
        val responseCode = response.code()
        if (responseCode in 500..599) {
            return Result.Error.ServerError(responseCode)
        }
        return parseOldErrorResponse(response.errorBody()?.string())
    }

    fun <T: Operation.Data> handleError(response: ApolloResponse<T>): Result.Error {
       // The first GraphQL error gives the message, and the "code" of its extensions, when a
       // number, the code.
       val error = response.errors?.firstOrNull()
       val errorCode = (error?.extensions?.get("code") as? Number)?.toInt() ?: 404
       return Result.Error.RequestError(ErrorMessage(errorCode, error?.message ?: ""))
    }

    fun handleError(e: ApolloHttpException): Result.Error {
        if (e.statusCode in 500..599) {
            return Result.Error.ServerError(e.statusCode)
        }
        // Other statuses parse the string form of the exception's cause rather than a body; a null
        // cause becomes the text "null", which fails isJSON and yields the 404 "Not valid JSON"
        // error.
        return parseOldErrorResponse(e.cause.toString())
    }
}
