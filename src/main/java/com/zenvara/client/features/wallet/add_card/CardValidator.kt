/*
 * Checks the fields of a card being added and reports whether each one is valid. The vendor is
 * guessed from the number's prefix first, and that type then sets the expected number length and
 * CVV length. Results go back as a CardErrors built from four booleans plus the guessed type.
 */
package com.zenvara.client.features.wallet.add_card

import luhn.isValid

import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential
import com.zenvara.client.features.wallet.add_card.models.CardErrors

import org.threeten.bp.LocalDate

class CardValidator {


    private fun isCardNumValid(cardNumber: String, type: PaymentMethod.TYPE) =
        cardNumber.length == type.numLength && isValidLuhnNumber(cardNumber)


    private fun isValidLuhnNumber(cardNumber: String): Boolean {
        return cardNumber.isValid()
    }

    /**
     * Types are tried in enum declaration order and the first prefix match wins, ignoring case;
     * blank or unmatched input gives UNKNOWN.
     */
    fun getPossibleVendor(cardNumber: String): PaymentMethod.TYPE {
        if (cardNumber.isBlank()) return PaymentMethod.TYPE.UNKNOWN
        for (type in PaymentMethod.TYPE.values()) {
            for (prefix in type.prefixes) {
                if (cardNumber.startsWith(prefix, true)) return type
            }
        }
        return PaymentMethod.TYPE.UNKNOWN
    }

    fun isCardInfoValid(cardAddCredential: CardAddCredential): CardErrors {
        return isCardInfoValid(
            cardAddCredential.cardNumber,
            cardAddCredential.cardMonth,
            cardAddCredential.cardYear,
            cardAddCredential.cardCVV,
            cardAddCredential.cardZip
        )
    }

    fun isDateValid(cardMonth: Int, cardYear: Int, checkYearWithOneChar: Boolean): Boolean {
        // Shifting today back 2000 years lets two-digit card years compare directly, e.g. year 27
        // month 3 becomes the first day of month 4 of year 27, which is valid while the shifted
        // today is before it. Month 0 counts as 1; a month above 12 makes LocalDate.of throw.
        val nowDate = LocalDate.now().minusYears(2000)
        val cardExpDate = LocalDate.of(cardYear, if (cardMonth == 0) 1 else cardMonth, 1).plusMonths(1)
        val cardYearString = cardYear.toString()

        // With the flag set, a one-digit year passes if it is not below the first digit of the
        // shifted current year, compared as strings.
        return ((checkYearWithOneChar && cardYearString.length == 1 && cardYearString >= nowDate.year.toString().first()
            .toString()) || cardExpDate.compareTo(nowDate) > 0)
    }

    fun isCardInfoValid(
        cardNumber: String,
        cardMonth: Int,
        cardYear: Int,
        cardCVV: String,
        cardZip: String
    ): CardErrors {

        val cardType = getPossibleVendor(cardNumber)

        val isCardNumValid = isCardNumValid(cardNumber, cardType)
        val isDateValid = isDateValid(cardMonth, cardYear, false)
        // The CVV must parse as an Int; UNKNOWN vendors accept three or more digits, while known
        // vendors need exactly their cvvLength.
        val isCvvValid = if (cardCVV.isNotBlank() && cardCVV.toIntOrNull() != null) {
            (cardType == PaymentMethod.TYPE.UNKNOWN && cardCVV.length >= 3) ||
                cardCVV.length == cardType.cvvLength
        } else false

        val isZipValid = cardZip.length >= 2

        return CardErrors(isCardNumValid, isDateValid, isCvvValid, isZipValid, cardType)
    }
}
