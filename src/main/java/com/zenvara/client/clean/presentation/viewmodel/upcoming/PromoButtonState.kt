/*
 * Snapshot emitted on promoButtonState: the referral amount, an expanded flag, and the referral
 * and program details.
 */
package com.zenvara.client.clean.presentation.viewmodel.upcoming

import com.zenvara.client.core.models.user.Referral
import com.zenvara.client.core.models.user.ReferralProgramInfo

data class PromoButtonState(val refGetAmount: Int, val isExtended: Boolean, val referral: Referral, val refInfo: ReferralProgramInfo)
