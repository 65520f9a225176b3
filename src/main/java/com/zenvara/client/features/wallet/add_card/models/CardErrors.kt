/*
 * Records which add-card fields passed validation, plus the detected payment-method type.
 */
package com.zenvara.client.features.wallet.add_card.models

import com.zenvara.client.core.models.payment.PaymentMethod

data class CardErrors(
    val numberValid: Boolean = false,
    val dateValid: Boolean = false,
    val cvvValid: Boolean = false,
    val zipValid: Boolean = false,
    val type: PaymentMethod.TYPE = PaymentMethod.TYPE.UNKNOWN
) {
    fun hasErrors(): Boolean {
        // Any false flag counts, so a default instance, with every flag false, reports errors.
        return !numberValid || !dateValid || !cvvValid || !zipValid
    }
}
