/*
 * Carries the progress values nested in a status: "from" and "to" are required Ints, while
 * "timespan" may be absent.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.google.gson.annotations.SerializedName

data class ProgressDto(
        @SerializedName("from") val from: Int,
        @SerializedName("to") val to: Int,
        @SerializedName("timespan") val span: Int?
)
