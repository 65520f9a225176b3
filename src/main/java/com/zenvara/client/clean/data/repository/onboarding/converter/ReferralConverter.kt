/*
 * Maps a user referral DTO to Referral by position, passing code, amount, refAmount and message in
 * that order, so the call relies on the order of Referral's parameters.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.onboarding.response.UserReferralDto
import com.zenvara.client.core.models.user.Referral

class ReferralConverter : Converter<UserReferralDto, Referral> {
    override fun convertInput(input: UserReferralDto): Referral {
        return Referral(input.code, input.amount, input.refAmount, input.message)
    }
}
