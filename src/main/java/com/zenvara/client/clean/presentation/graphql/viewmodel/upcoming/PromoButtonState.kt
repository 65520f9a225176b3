/*
 * Value holder for the promo button: referral amount, expanded flag and referral.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming

import com.zenvara.client.clean.entity.user.Referral

data class PromoButtonState(
    val refGetAmount: Int,
    val isExtended: Boolean,
    val referral: Referral
)
