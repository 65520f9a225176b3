/*
 * Holds a push notification payload as Gson reads it, covering order, address and menu ids,
 * status, credit amounts and rewards screen text, with data and mixpanel kept as raw strings.
 */
package com.zenvara.client.core.models.network

import com.google.gson.annotations.SerializedName

data class PushDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName(value = "text", alternate = ["message", "push_message"])
    val text: String,
    @SerializedName("order_id")
    val orderId: Int?,
    @SerializedName("address_id")
    val addressId: Int?,
    @SerializedName("menu_id")
    val menuId: Int?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("credits_old_amount")
    val creditsOldAmount: Int?,
    @SerializedName("credits_amount")
    val creditsAmount: Int?,
    @SerializedName("credits_limit")
    val creditsLimit: Int?,
    @SerializedName("rewards_screen_title")
    val rewardsScreenTitle: String?,
    @SerializedName("rewards_screen_subtitle")
    val rewardsScreenSubtitle: String?,
    @SerializedName("mixpanel")
    val mixpanel: String?
)
