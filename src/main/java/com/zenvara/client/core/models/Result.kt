/*
 * Wraps an outcome as either a success with data or one of four error kinds, with a helper that
 * extracts the data or null.
 */
package com.zenvara.client.core.models

import com.zenvara.client.core.models.network.ErrorMessage

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()

    sealed class Error : Result<Nothing>() {
        object NoInternetConnection : Error()
        data class ServerError(val code: Int) : Error()
        data class GenericError(val exception: Throwable) : Error()
        data class RequestError(val errorMessage: ErrorMessage) : Error()
    }
}

/**
 * A success holding null also yields null, which cannot be told apart from any Error.
 */
fun <T> Result<T>.successDataOrNull(): T? {
    return if (this is Result.Success) {
        data
    } else {
        null
    }
}
