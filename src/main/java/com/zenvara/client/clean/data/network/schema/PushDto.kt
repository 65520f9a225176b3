/*
 * Gson model of a push notification payload. The message body is read from whichever of the keys
 * text, message or push_message appears in the JSON.
 */
package com.zenvara.client.clean.data.network.schema

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin nullability, so title and text can still end up null if the JSON
 * leaves them out.
 */
data class PushDto(
    @SerializedName("type") val type: String?,
    @SerializedName("title") val title: String,
    @SerializedName(value = "text", alternate = ["message", "push_message"]) val text: String,
    @SerializedName("order_id") val orderId: Int?,
    @SerializedName("address_id") val addressId: Int?,
    @SerializedName("menu_id") val menuId: Int?,
    @SerializedName("status") val status: String?,
    @SerializedName("data") val data: String?,
    @SerializedName("credits_old_amount") val creditsOldAmount: Int?,
    @SerializedName("credits_amount") val creditsAmount: Int?,
    @SerializedName("credits_limit") val creditsLimit: Int?
)
