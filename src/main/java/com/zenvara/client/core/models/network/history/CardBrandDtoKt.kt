/*
 * Maps a possibly missing card brand onto the PaymentMethod.TYPE the payment code uses.
 */
package com.zenvara.client.core.models.network.history

import com.zenvara.client.core.models.payment.PaymentMethod

/**
 * The receiver is nullable, so null from an absent or unrecognized brand falls to else and returns
 * UNKNOWN. Because else catches everything, a newly added CardBrandDto constant also returns
 * UNKNOWN until it gets its own branch.
 */
fun CardBrandDto?.toType(): PaymentMethod.TYPE {
    return when (this) {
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
        CardBrandDto.PAYPAL -> PaymentMethod.TYPE.PAYPAL
        else -> PaymentMethod.TYPE.UNKNOWN
    }
}
