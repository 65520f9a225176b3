/*
 * Pairs an optional PaymentMethod.TYPE card brand with an optional card mask.
 */
package com.zenvara.client.clean.entity.history

import com.zenvara.client.legacy.models.PaymentMethod

data class PaymentInfo(
    val cardBrand: PaymentMethod.TYPE?,
    val cardMask: String?
)
