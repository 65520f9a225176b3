/*
 * Holds a saved payment method that can be built from a network card response, shown with an icon
 * and a title, and passed between Android components as a Parcelable. Brand strings from the
 * server are lowercased and matched against each TYPE's value, and any unmatched brand becomes
 * UNKNOWN. writeToParcel and CREATOR must handle the fields in the same order, with a presence
 * flag written ahead of the nullable id. TYPE also carries the number length, CVV length and
 * number prefixes for each brand.
 */
package com.zenvara.client.legacy.models

import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.R
import com.zenvara.client.legacy.network.models.PaymentMethodResponse
import java.util.Locale

data class PaymentMethod(
    val id: Long? = null,
    val type: TYPE,
    val title: String? = null,
    val isDefault: Boolean = false,
    val expYear: Int = 0,
    val expMonth: Int = 0
) : Parcelable {
    /**
     * Maps the response brand through toTypeFromBrand and stores lastDigits as the title, so
     * titleString shows those digits rather than the brand name.
     */
    constructor(card: PaymentMethodResponse.CardInfo) : this(
        card.id, toTypeFromBrand(card.brand), card.lastDigits, card.isDefault,
        card.expYear.toInt(), card.expMonth.toInt()
    )

    /**
     * Defaults are 16-digit numbers, a 3-digit CVV and no prefixes, and each entry overrides only
     * what differs. For example, CARD_AMEX passes 15 and 4 positionally, and CARD_DINERS sets only
     * numLength to 14. CARD_MAESTRO, GOOGLE_PAY, APPLE_PAY and UNKNOWN keep the empty prefix list.
     */
    enum class TYPE private constructor(
        val value: String,
        val numLength: Int = 16,
        val cvvLength: Int = 3,
        val prefixes: Array<String> = arrayOf()
    ) {
        // value is the lowercase brand string that toTypeFromBrand matches and toBrandName
        // returns, while the toString override gives the display name used by titleString.
        CARD_VISA(
            "visa",
            prefixes = arrayOf("4")
        ) {
            override fun toString(): String {
                return "Visa"
            }
        },
        CARD_MASTER(
            "mastercard",
            prefixes = arrayOf(
                "2221", "2222", "2223", "2224", "2225", "2226", "2227", "2228", "2229",
                "223", "224", "225", "226", "227", "228", "229",
                "23", "24", "25", "26",
                "270", "271", "2720",
                "50", "51", "52", "53", "54", "55",
                "67"
            )
        ) {
            override fun toString(): String {
                return "MasterCard"
            }
        },
        CARD_MAESTRO("maestro") {
            override fun toString(): String {
                return "Maestro"
            }
        },
        CARD_JCB(
            "jcb",
            prefixes = arrayOf("35")
        ) {
            override fun toString(): String {
                return "JCB"
            }
        },
        CARD_UNIONPAY(
            "unionpay",
            prefixes = arrayOf("62")
        ) {
            override fun toString(): String {
                return "UnionPay"
            }
        },
        CARD_DISCOVER(
            "discover",
            prefixes = arrayOf("60", "64", "65")
        ) {
            override fun toString(): String {
                return "Discover"
            }
        },
        CARD_DINERS(
            "diners club",
            numLength = 14,
            prefixes = arrayOf(
                "300", "301", "302", "303", "304", "305",
                "309",
                "36", "38", "39"
            )
        ) {
            override fun toString(): String {
                return "Diners Club"
            }
        },
        CARD_AMEX(
            "american express",
            15, 4,
            prefixes = arrayOf("34", "37")
        ) {
            override fun toString(): String {
                return "American Express"
            }
        },
        GOOGLE_PAY(
            "googlepay"
        ) {
            override fun toString(): String {
                return "Google Pay"
            }
        },
        APPLE_PAY(
            "applepay"
        ) {
            override fun toString(): String {
                return "Apple Pay"
            }
        },
        UNKNOWN(
            "unknown",
            cvvLength = 6
        )
    }

    /**
     * The when has no else branch, so it must cover every TYPE entry, and a new entry will not
     * compile until a drawable is mapped here.
     */
    val iconId: Int
        get() = when (type) {
            TYPE.CARD_VISA -> R.drawable.ic_visa
            TYPE.CARD_MASTER -> R.drawable.ic_mastercard
            TYPE.CARD_MAESTRO -> R.drawable.ic_maestro
            TYPE.CARD_JCB -> R.drawable.ic_jcb
            TYPE.CARD_UNIONPAY -> R.drawable.ic_unionpay
            TYPE.CARD_DISCOVER -> R.drawable.ic_discover
            TYPE.CARD_DINERS -> R.drawable.ic_dinersclub
            TYPE.CARD_AMEX -> R.drawable.ic_amex
            TYPE.GOOGLE_PAY -> R.drawable.ic_googlepay
            TYPE.APPLE_PAY -> R.drawable.ic_applepay
            TYPE.UNKNOWN -> R.drawable.ic_card
        }

    /**
     * Falls back to the type's display name; for example, CARD_VISA with a null title yields
     * "Visa".
     */
    val titleString: String get() = if (title != null) title else type.toString()

    val isGooglePay: Boolean get() = type == TYPE.GOOGLE_PAY

    override fun describeContents() = 0

    /**
     * The nullable id is written as a 0 flag alone, or as a 1 flag followed by the long. The type
     * is written by its enum name and the Boolean as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeLong(id)
        }
        writeString(type.name)
        writeString(title)
        writeInt((if (isDefault) 1 else 0))
        writeInt(expYear)
        writeInt(expMonth)
    }

    companion object {
        const val TABLE_NAME = "payment_methods"

        const val GOOGLE_PAY_ID = 1002L

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            // Reads values in exactly the order writeToParcel wrote them. TYPE.valueOf throws
            // IllegalArgumentException if the stored name is not a current TYPE constant, so
            // renaming an entry breaks reading of values written under the old name.
            override fun createFromParcel(source: Parcel): PaymentMethod = PaymentMethod(
                if (source.readInt() == 0) null else source.readLong(),
                TYPE.valueOf(source.readString()!!),
                source.readString(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt()
            )
            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }

        @JvmStatic fun toBrand(type: TYPE): String = toBrandName(type)
        @JvmStatic fun toType(brand: String): TYPE = toTypeFromBrand(brand)

        fun toBrandName(type: TYPE) = type.value

        /**
         * Matching is case-insensitive through Locale.US lowercasing, and otherwise exact. For
         * example, "MasterCard" becomes "mastercard" and maps to CARD_MASTER, but "Amex" maps to
         * UNKNOWN because only "american express" matches.
         */
        fun toTypeFromBrand(brand: String): TYPE {
            val lcBrand = brand.lowercase(Locale.US)
            return when {
                lcBrand == TYPE.CARD_VISA.value -> TYPE.CARD_VISA
                lcBrand == TYPE.CARD_MASTER.value -> TYPE.CARD_MASTER
                lcBrand == TYPE.CARD_MAESTRO.value -> TYPE.CARD_MAESTRO
                lcBrand == TYPE.CARD_JCB.value -> TYPE.CARD_JCB
                lcBrand == TYPE.CARD_UNIONPAY.value -> TYPE.CARD_UNIONPAY
                lcBrand == TYPE.CARD_DISCOVER.value -> TYPE.CARD_DISCOVER
                lcBrand == TYPE.CARD_DINERS.value -> TYPE.CARD_DINERS
                lcBrand == TYPE.CARD_AMEX.value -> TYPE.CARD_AMEX
                lcBrand == TYPE.GOOGLE_PAY.value -> TYPE.GOOGLE_PAY
                lcBrand == TYPE.APPLE_PAY.value -> TYPE.APPLE_PAY
                else -> TYPE.UNKNOWN
            }
        }
    }
}
