/*
 * Maps a referral data response to ReferData, combining the display fields sent by the server with
 * the code, id and slug given to the constructor.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.user.ReferDataResponse
import com.zenvara.client.core.models.user.ReferData

class ReferConverter(
    private val code: String,
    private val id: Int?,
    private val slug: String?
) : Converter<ReferDataResponse, ReferData> {

    /**
     * Inside run, bare names read from input.data. The qualified this@ReferConverter makes code,
     * id and slug come from the constructor even if input.data has fields with the same names.
     * Note that signupButtonText is stored as signupButton.
     */
    override fun convertInput(input: ReferDataResponse): ReferData = input.data.run {
        ReferData(
            avatar = avatar,
            name = name,
            refAmount = refAmount,
            code = this@ReferConverter.code,
            id = this@ReferConverter.id,
            slug = this@ReferConverter.slug,
            title = title,
            description = description,
            signupTitle = signupTitle,
            signupText = signupText,
            signupButton = signupButtonText,
            signupScreenButtonText = signupScreenButtonText,
            restaurantCover = restaurantCover,
            restaurantSignupTitle = restaurantSignupTitle,
            restaurantSignupText = restaurantSignupText
        )
    }
}
