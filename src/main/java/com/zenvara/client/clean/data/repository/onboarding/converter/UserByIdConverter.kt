/*
 * Builds UserById from the user response's data block. Settings go through toSettings, the nested
 * referral goes through ReferralConverter, and the remaining profile and credit fields are copied
 * directly.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.user.UserIdResponse
import com.zenvara.client.core.models.network.user.toSettings
import com.zenvara.client.core.models.user.UserById

class UserByIdConverter : Converter<UserIdResponse, UserById> {
    /**
     * pubNubChannel is stored as pubnubChannel, and a null hasSuccessfulOrders becomes false so
     * the model always gets a definite value. A new ReferralConverter is created on every call.
     */
    override fun convertInput(input: UserIdResponse): UserById = input.data.run {
        UserById(
            id = id,
            pubnubChannel = pubNubChannel,
            settings = settings.toSettings(),
            referral = ReferralConverter().convertInput(referral),
            creditsCount = creditsCount,
            firstName = firstName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            email = email,
            avatar = avatar,
            isCreditsAvailable = isCreditsAvailable,
            creditsLimit = creditsLimit,
            bonusPercentage = bonusPercentage,
            rewardProgramId = rewardProgramId,
            hasSuccessfulOrders = hasSuccessfulOrders ?: false
        )
    }
}
