package com.zenvara.client.core.models.payment

import com.google.gson.annotations.SerializedName

/**
 * A card token from Stripe's `tokens` call; only its id is passed on to the app's server.
 */
data class Token(
    @SerializedName("id") val id: String
)
