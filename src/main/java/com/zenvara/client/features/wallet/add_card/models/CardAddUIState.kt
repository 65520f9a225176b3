/*
 * Immutable snapshot of the add-card form: field values and lengths, focus and shake flags, and
 * validation flags in a nested CardErrors.
 */
package com.zenvara.client.features.wallet.add_card.models

/**
 * Defaults give an empty form focused on the number field, with 16 digits in four groups of four
 * and a three-digit CVV.
 */
data class CardAddUIState(
    val errors: CardErrors = CardErrors(),
    val cardVendorIconRes: Int =0,
    val cardMask: String = "#### #### #### ####",
    val cardNumberShiftRatio: Float = 0f,
    val cardNumberLength: Int = 16,
    val cardNumber: String = "",
    val cardPlaceholder: String = "",
    val requestCardNumberFocus: Boolean = true,
    val cardMonth: String = "",
    val monthLength: Int = 2,
    val requestCardMonthFocus: Boolean = false,
    val cardYear: String = "",
    val yearLength: Int = 2,
    val requestCardYearFocus: Boolean = false,
    val cardCVV: String = "",
    val cvvLength: Int = 3,
    val requestCardCVVFocus: Boolean = false,
    val cardZip: String = "",
    val zipLength: Int = 19,
    val requestCardZipFocus: Boolean = false,
    val shakeCardMonth: Boolean = false,
    val shakeCardYear: Boolean = false
)
