/*
 * Models a saved payment method as a parcelable value whose TYPE decides whether it counts as a
 * card, Google Pay or PayPal. Each TYPE constant carries a wire string, an expected card-number
 * length, a CVV length and leading-digit prefixes, and overrides toString with a display name.
 */
package com.zenvara.client.core.models.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
    val id: Int = 0,
    val type: TYPE,
    val title: String? = null,
    val isDefault: Boolean = false,
    val expYear: Int = 0,
    val expMonth: Int = 0,
) : Parcelable {

    /**
     * True for every type except GOOGLE_PAY and PAYPAL, so APPLE_PAY and UNKNOWN also count as
     * cards here.
     */
    fun isCard(): Boolean = !isGooglePay() && !isPayPal()

    fun isGooglePay(): Boolean = type == TYPE.GOOGLE_PAY

    fun isPayPal(): Boolean = type == TYPE.PAYPAL

    companion object {
        const val GOOGLE_PAY_ID = 1002
    }

    /**
     * Unless a constant overrides them, numLength is 16, cvvLength is 3 and prefixes is empty.
     */
    enum class TYPE(val value: String, val numLength: Int = 16, val cvvLength: Int = 3, val prefixes: Array<String> = arrayOf()) {
        CARD_VISA("visa", prefixes = arrayOf("4")) {
            override fun toString(): String = "Visa"
        },
        /**
         * Prefixes here run from two to four digits, for example "23" alongside "2221".
         */
        CARD_MASTER(
            "mastercard",
            prefixes = arrayOf(
                "2221", "2222", "2223", "2224", "2225", "2226", "2227", "2228", "2229", "223", "224",
                "225", "226", "227", "228", "229", "23", "24", "25", "26", "270", "271", "2720",
                "50", "51", "52", "53", "54", "55", "67"
            )
        ) {
            override fun toString(): String {
                return "MasterCard"
            }
        },
        /**
         * Maestro passes no prefixes and keeps the empty default.
         */
        CARD_MAESTRO("maestro") {
            override fun toString(): String {
                return "Maestro"
            }
        },
        CARD_JCB("jcb", prefixes = arrayOf("35")) {
            override fun toString(): String {
                return "JCB"
            }
        },
        CARD_UNIONPAY("unionpay", prefixes = arrayOf("62")) {
            override fun toString(): String {
                return "UnionPay"
            }
        },
        CARD_DISCOVER("discover", prefixes = arrayOf("60", "64", "65")) {
            override fun toString(): String {
                return "Discover"
            }
        },
        /**
         * Diners overrides only the number length (14), keeping the 3-digit CVV.
         */
        CARD_DINERS("diners_club", 14, prefixes = arrayOf("300", "301", "302", "303", "304", "305", "309", "36", "38", "39")) {
            override fun toString(): String {
                return "Diners Club"
            }
        },
        /**
         * Arguments are positional here: 15-digit number, 4-digit CVV.
         */
        CARD_AMEX("american_express", 15, 4, arrayOf("34", "37")) {
            override fun toString(): String {
                return "American Express"
            }
        },
        GOOGLE_PAY("googlepay") {
            override fun toString(): String {
                return "Google Pay"
            }
        },
        APPLE_PAY("applepay") {
            override fun toString(): String {
                return "Apple Pay"
            }
        },
        PAYPAL("paypal") {
            override fun toString(): String {
                return "PayPal"
            }
        },
        /**
         * UNKNOWN does not override toString, so it prints as "UNKNOWN"; its cvvLength is raised
         * to 6.
         */
        UNKNOWN("unknown", cvvLength = 6)
    }
}
