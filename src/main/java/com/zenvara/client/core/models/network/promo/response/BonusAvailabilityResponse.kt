/*
 * Gson-mapped reply carrying only the bonuses_use_allowed flag as a Boolean.
 */
package com.zenvara.client.core.models.network.promo.response

import com.google.gson.annotations.SerializedName

data class BonusAvailabilityResponse(
    @SerializedName("bonuses_use_allowed")
    val bonusesUseAllowed: Boolean
)
