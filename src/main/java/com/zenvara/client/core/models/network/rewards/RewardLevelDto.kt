/*
 * Gson-mapped reward level that pairs a percentage with an order_count read from the JSON.
 */
package com.zenvara.client.core.models.network.rewards

import com.google.gson.annotations.SerializedName

data class RewardLevelDto(
    @SerializedName("percentage") val percentage: Int,
    @SerializedName("order_count") val orderCount: Int
)
