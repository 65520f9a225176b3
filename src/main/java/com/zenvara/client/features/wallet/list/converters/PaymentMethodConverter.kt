/*
 * Maps a domain PaymentMethod to the model the wallet list shows. The type decides the icon,
 * whether the method can be deleted, and whether the title gets a masked-card prefix. The expiry
 * is also formatted. The public helpers give per-brand layout data, such as the number mask and a
 * shift ratio, for card display.
 */
package com.zenvara.client.features.wallet.list.converters

import androidx.annotation.DrawableRes
import com.zenvara.client.DrawableResources
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.payment.PaymentMethodUI

class PaymentMethodConverter: Converter<PaymentMethod, PaymentMethodUI> {

    override fun convertInput(input: PaymentMethod): PaymentMethodUI {
        val title = getTitle(input.title, input.type)
        val imgRes = imgRes(input.type)
        val getExpString = dateExpString(input.expYear, input.expMonth)
        // Google Pay is the only type that cannot be deleted.
        val canBeDeleted = canBeDeleted(input.type)

        return PaymentMethodUI(
            item = input,
            canBeDeleted = canBeDeleted,
            title = title,
            imgRes = imgRes,
            dateExpString = getExpString
        )
    }

    private fun canBeDeleted(type: PaymentMethod.TYPE): Boolean {
        return type != PaymentMethod.TYPE.GOOGLE_PAY
    }

    /**
     * Months below 10 are zero-padded and the year is printed as stored. For example, month 3 and
     * year 27 give "03/27", and month 11 and year 2027 give "11/2027".
     */
    private fun dateExpString(expYear: Int, expMonth: Int): String {
        return if (expMonth < 10) {
            ("0$expMonth/$expYear")
        } else {
            "$expMonth/$expYear"
        }
    }

    private fun imgRes(type: PaymentMethod.TYPE): Int {
        return getCardIco(type)
    }

    private fun getTitle(title: String?, type: PaymentMethod.TYPE): String {
        // Wallet-type methods show their title as is. Every other type is treated as a card and
        // prefixed with four bullets, for example "•••• 4242".
        return when (type) {
            PaymentMethod.TYPE.PAYPAL,
            PaymentMethod.TYPE.APPLE_PAY,
            PaymentMethod.TYPE.GOOGLE_PAY -> getTitleString(title, type)

            else -> "\u2022\u2022\u2022\u2022 ${getTitleString(title, type)}"
        }
    }

    private fun getTitleString(title: String?, type: PaymentMethod.TYPE): String {
        return if (title != null) {
            title
        } else {
            // With no title, the enum's toString is used, which is the constant name unless the
            // enum overrides it.
            type.toString()
        }
    }

    /**
     * Amex and Diners have their own ratios. Every other type shares 0.75.
     */
    fun getCardNumberShiftRatio(method: PaymentMethod.TYPE): Float {
        return when (method) {
            PaymentMethod.TYPE.CARD_AMEX -> 0.65f
            PaymentMethod.TYPE.CARD_DINERS -> 0.76f
            else -> 0.75f
        }
    }

    @DrawableRes
    fun getCardIco(method: PaymentMethod.TYPE): Int {
        return when (method) {
            PaymentMethod.TYPE.CARD_DINERS -> DrawableResources.ic_dinersclub
            PaymentMethod.TYPE.CARD_AMEX -> DrawableResources.ic_amex
            PaymentMethod.TYPE.CARD_VISA -> DrawableResources.ic_visa
            PaymentMethod.TYPE.CARD_MASTER -> DrawableResources.ic_mastercard
            PaymentMethod.TYPE.CARD_DISCOVER -> DrawableResources.ic_discover
            PaymentMethod.TYPE.CARD_JCB -> DrawableResources.ic_jcb
            PaymentMethod.TYPE.CARD_UNIONPAY -> DrawableResources.ic_unionpay
            PaymentMethod.TYPE.GOOGLE_PAY -> DrawableResources.ic_googlepay
            PaymentMethod.TYPE.APPLE_PAY -> DrawableResources.ic_applepay
            PaymentMethod.TYPE.PAYPAL -> DrawableResources.ic_paypal
            else -> DrawableResources.ic_unknown
        }
    }

    /**
     * In each mask, # stands for one digit. Amex groups 15 digits as 4-6-5, Diners groups 14 as
     * 4-4-4-2, and all other types use 16 digits as 4-4-4-4.
     */
    fun getCardMask(method: PaymentMethod.TYPE): String {
        return when (method) {
            PaymentMethod.TYPE.CARD_AMEX -> "#### ###### #####"
            PaymentMethod.TYPE.CARD_DINERS -> "#### #### #### ##"
            else -> "#### #### #### ####"
        }
    }
}
