/*
 * Gson envelope whose payload sits under the JSON key data.
 */
package com.zenvara.client.core.models.network

import com.google.gson.annotations.SerializedName

data class ApiResponse<out T>(@SerializedName("data") val data: T)
