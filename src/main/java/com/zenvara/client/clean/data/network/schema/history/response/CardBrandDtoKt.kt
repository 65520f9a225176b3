/*
 * Converts a brand from the history response into the legacy PaymentMethod.TYPE, with exactly one
 * target per brand.
 */
package com.zenvara.client.clean.data.network.schema.history.response

import com.zenvara.client.legacy.models.PaymentMethod

/**
 * The apple and google wallets become the *_PAY types, and every card network becomes a CARD_
 * type. The exhaustive when refuses to compile until a new brand is mapped.
 */
fun CardBrandDto.toType(): PaymentMethod.TYPE = when (this) {
    CardBrandDto.APPLE -> PaymentMethod.TYPE.APPLE_PAY
    CardBrandDto.GOOGLE -> PaymentMethod.TYPE.GOOGLE_PAY
    CardBrandDto.VISA -> PaymentMethod.TYPE.CARD_VISA
    CardBrandDto.MASTERCARD -> PaymentMethod.TYPE.CARD_MASTER
    CardBrandDto.MAESTRO -> PaymentMethod.TYPE.CARD_MAESTRO
    CardBrandDto.JCB -> PaymentMethod.TYPE.CARD_JCB
    CardBrandDto.UNIONPAY -> PaymentMethod.TYPE.CARD_UNIONPAY
    CardBrandDto.DISCOVER -> PaymentMethod.TYPE.CARD_DISCOVER
    CardBrandDto.DINERS_CLUB -> PaymentMethod.TYPE.CARD_DINERS
    CardBrandDto.AMERICAN_EXPRESS -> PaymentMethod.TYPE.CARD_AMEX
    CardBrandDto.UNKNOWN -> PaymentMethod.TYPE.UNKNOWN
}
