/*
 * A single flag from the server saying whether bonuses may be used.
 */
package com.zenvara.client.clean.data.network.schema.promo.response

import com.google.gson.annotations.SerializedName

data class BonusAvailabilityResponse(
    @SerializedName("bonuses_use_allowed") val bonusesUseAllowed: Boolean,
)
