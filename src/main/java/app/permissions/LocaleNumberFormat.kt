package app.permissions

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

/**
 * Number formats for amounts in US dollars. The callers pass cents times 0.01, so 1250 cents are
 * formatted from 12.5. Each call returns a new format, since NumberFormat is not thread-safe.
 */
object LocaleNumberFormat {

    private val locale: Locale = Locale.US

    /**
     * Plain numbers for parsing input such as "12.50".
     */
    fun getInstance(): NumberFormat = NumberFormat.getNumberInstance(locale)

    /**
     * Always two decimals: "$12.50", "$12.00".
     */
    fun primaryFormat(): NumberFormat = NumberFormat.getCurrencyInstance(locale)

    /**
     * No trailing zero decimals: "$12", "$12.5", "$12.25".
     */
    fun secondaryFormat(): NumberFormat = NumberFormat.getCurrencyInstance(locale).apply {
        minimumFractionDigits = 0
    }

    /**
     * Two decimals with the minus sign in front of the dollar sign: "-$1.50".
     */
    fun tertiaryFormat(): NumberFormat = localize(DecimalFormat("$#,##0.00;-$#,##0.00"))

    /**
     * Same as [secondaryFormat]: "$10", "$10.5".
     */
    fun percentFormat(): NumberFormat = secondaryFormat()

    /**
     * Like [percentFormat] with the sign always written: "+$10", "-$10.5".
     */
    fun signedPercentFormat(): NumberFormat = localize(DecimalFormat("+$#,##0.##;-$#,##0.##"))

    /**
     * The given format with US symbols, so the decimal separator is always a point.
     */
    fun localize(format: DecimalFormat): DecimalFormat = format.apply {
        decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
    }
}
