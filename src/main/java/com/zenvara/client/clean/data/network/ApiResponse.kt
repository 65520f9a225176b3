/*
 * Wraps a Gson-read payload whose JSON sits under the "data" key.
 */
package com.zenvara.client.clean.data.network

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
        @SerializedName("data")
        val data: T) {
    override fun toString(): String {
        return "ApiResponse(data=$data)"
    }
}
