/*
 * Models an outcome as either Success carrying data or one of four Error cases. Error extends
 * Result<Nothing>, so it fits any Result<T>.
 */
package com.zenvara.client.clean.entity

import com.zenvara.client.clean.data.network.schema.ErrorMessage

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    sealed class Error : Result<Nothing>() {
        data class GenericError(val exception: Throwable): Error()
        data class ServerError(val code: Int): Error()
        data class RequestError(val errorMessage: ErrorMessage): Error()
        object NoInternetConnection : Error()
    }
}
