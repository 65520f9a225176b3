/*
 * Gson reads a JSON body into these classes: the top-level "data" object fills the nested Data,
 * which holds an avatar, a first name, a ref_amount count, and the texts and restaurant cover
 * value for the signup screens.
 */
package com.zenvara.client.core.models.network.user

import com.google.gson.annotations.SerializedName

data class ReferDataResponse(
    @SerializedName("data")
    val data: Data
) {
    /**
     * Every field except refAmount is a nullable String, so a missing key stays null; refAmount is
     * a non-null Int.
     */
    data class Data(
        @SerializedName("avatar") val avatar: String?,
        @SerializedName("first_name") val name: String?,
        @SerializedName("ref_amount") val refAmount: Int,
        @SerializedName("description") val description: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("signup_button_text") val signupButtonText: String?,
        @SerializedName("signup_text") val signupText: String?,
        @SerializedName("signup_title") val signupTitle: String?,
        @SerializedName("signup_screen_button_text") val signupScreenButtonText: String?,
        @SerializedName("restaurant_cover") val restaurantCover: String?,
        @SerializedName("restaurant_signup_text") val restaurantSignupText: String?,
        @SerializedName("restaurant_signup_title") val restaurantSignupTitle: String?
    )
}
