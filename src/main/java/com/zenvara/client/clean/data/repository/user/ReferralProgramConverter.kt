/*
 * Maps a network referral program response into ReferralProgramInfo. Missing amounts become 0 and
 * missing texts become empty strings, so the result holds no nulls. The arguments are positional,
 * so their order must match the ReferralProgramInfo constructor.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.promo.response.ReferralProgramResponse
import com.zenvara.client.core.models.user.ReferralProgramInfo

class ReferralProgramConverter :
    Converter<ReferralProgramResponse, ReferralProgramInfo> {

    override fun convertInput(input: ReferralProgramResponse): ReferralProgramInfo {
        with(input.data) {
            return ReferralProgramInfo(
                (refGet ?: 0) * 100,
                (refGive ?: 0) * 100,
                refScreenTitle.orEmpty(),
                refScreenText.orEmpty(),
                shareEmailSubject.orEmpty(),
                refText.orEmpty(),
                sideMenuText.orEmpty(),
                upcomingBubble.orEmpty(),
                upcomingBubbleLong.orEmpty(),
                discoveryBubble.orEmpty(),
                discoveryBubbleLong.orEmpty(),
                upcomingModalTitle.orEmpty(),
                upcomingModalText.orEmpty(),
                refUrl.orEmpty(),
                code.orEmpty(),
                shareableText.orEmpty()
            )
        }
    }
}
