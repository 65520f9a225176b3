/*
 * Gson model holding a PayPal account email and its numeric id.
 */
package com.zenvara.client.core.models.network.payment

import com.google.gson.annotations.SerializedName

data class PayPalData(
    @SerializedName("email")
    val email: String,
    @SerializedName("id")
    val id: Int
)
