package com.zenvara.client.core.models.network.user

import com.google.gson.annotations.SerializedName

/**
 * The dietary-preference dictionary: categories 1 (allergy), 2 (food) and 3 (diet) with their
 * choices. Which choices the user picked comes from the user's settings, not from here.
 */
data class DietaryPrefsDictionaryResponse(
    @SerializedName("data") val data: List<Data>,
) {
    data class Data(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("onboarding_title") val onboardingTitle: String,
        @SerializedName("description") val description: String,
        @SerializedName("choices") val choices: List<Choice>,
    )

    data class Choice(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String,
        @SerializedName("image") val image: String?,
    )
}
