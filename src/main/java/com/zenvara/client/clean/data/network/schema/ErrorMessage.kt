/*
 * Maps a JSON error's "code" and "message" into a data class with a short text form.
 */
package com.zenvara.client.clean.data.network.schema

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
        @SerializedName("code")
        val errorCode: Int,
        @SerializedName("message")
        val errorDescription: String) {
    override fun toString(): String {
        return "ErrorMessage(errorCode=$errorCode, errorDescription=$errorDescription)"
    }
}

/**
 * E.g. 404 and "Missing" give "404:Missing".
 */
fun ErrorMessage.toText() = "$errorCode:$errorDescription"
