/*
 * Maps PaymentDto to PaymentInfo, defaulting to Google Pay when no card brand type results; the
 * mask passes through unchanged.
 */
@file:JvmName("PaymentDtoKt")

package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.clean.entity.history.PaymentInfo
import com.zenvara.client.legacy.models.PaymentMethod

fun PaymentDto.toPaymentInfo(): PaymentInfo =
        PaymentInfo(cardBrand?.toType()
                ?: PaymentMethod.TYPE.GOOGLE_PAY, cardMask)
