/*
 * Flattens a payment-methods response into a list of PaymentMethod models, one per card, in the
 * order the response lists the cards.
 */
package com.zenvara.client.clean.data.repository.payment

import com.zenvara.client.clean.data.network.schema.history.response.toType
import com.zenvara.client.clean.data.network.schema.payment.PaymentMethodResponse
import com.zenvara.client.core.models.Converter
import com.zenvara.client.legacy.models.PaymentMethod

class PaymentMethodResponseConverter : Converter<PaymentMethodResponse, List<PaymentMethod>> {
    override fun convertInput(input: PaymentMethodResponse): List<PaymentMethod> {
        val result = mutableListOf<PaymentMethod>()
        input.data.cards.forEach {
            // A card with no brand becomes TYPE.UNKNOWN rather than failing.
            val type = it.brand?.toType() ?: PaymentMethod.TYPE.UNKNOWN
            val expMonth = it.expMonth.toInt()
            val expYear = it.expYear.toInt()
            // The constructor receives the year before the month, so the order of expYear and
            // expMonth below matters.
            result.add(
                PaymentMethod(
                    it.id,
                    type,
                    it.lastDigits,
                    it.isDefault,
                    expYear,
                    expMonth
                )
            )
        }
        // An empty card list gives an empty result.
        return result
    }

}
