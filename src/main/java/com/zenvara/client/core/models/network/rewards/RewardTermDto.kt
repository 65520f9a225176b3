/*
 * Gson-mapped reward term, a title with its text, read from terms.
 */
package com.zenvara.client.core.models.network.rewards

import com.google.gson.annotations.SerializedName

data class RewardTermDto(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String
)
