/*
 * Turns a network payment-method record into a domain PaymentMethod, switching on its type string.
 * Google and Apple entries need only their type. PayPal and card entries parse externalData as
 * JSON with Gson to fill in id, title, expiry and the default flag.
 */
package com.zenvara.client.features.wallet.list.converters

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.history.toType
import com.zenvara.client.core.models.network.payment.CardData
import com.zenvara.client.core.models.network.payment.PayPalData
import com.zenvara.client.core.models.network.payment.PaymentMethodData
import com.zenvara.client.core.models.payment.PaymentMethod
import com.google.gson.Gson

class PaymentMethodResponseConverter(
    private val gson: Gson
): Converter<PaymentMethodData, PaymentMethod> {

    override fun convertInput(input: PaymentMethodData): PaymentMethod {
        // Any type string other than the three named ones is parsed as card data.
        return when(input.type) {
            "google" -> PaymentMethod(type = PaymentMethod.TYPE.GOOGLE_PAY)

            "apple" -> PaymentMethod(type = PaymentMethod.TYPE.APPLE_PAY)

            "paypal" -> {
                val data: PayPalData =
                    gson.fromJson(input.externalData, PayPalData::class.java)
                // The PayPal email becomes the title, so the list shows it instead of a masked
                // number.
                PaymentMethod(
                    id = data.id,
                    type = PaymentMethod.TYPE.PAYPAL,
                    title = data.email,
                    isDefault = input.isDefault ?: false,
                )
            }

            else -> {
                val data: CardData =
                    gson.fromJson(input.externalData, CardData::class.java)
                // The brand string is mapped to a TYPE by toType. A missing id, expiry month or
                // expiry year becomes 0, and a null isDefault becomes false.
                PaymentMethod(
                    id = data.id ?: 0,
                    type = data.brand.toType(),
                    title = data.mask,
                    expMonth = data.expMonth?.toInt() ?: 0,
                    expYear = data.expYear?.toInt() ?: 0,
                    isDefault = input.isDefault ?: false,
                )
            }
        }
    }
}
