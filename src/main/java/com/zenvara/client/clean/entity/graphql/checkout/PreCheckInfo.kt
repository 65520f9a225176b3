/*
 * Carries the result of a checkout pre-check: unavailable items and modifiers, subtotal, tips, tax
 * lines, optional discounts, service notes and an optional tooltip. Every derived amount is
 * recomputed from these fields on each access rather than stored. Parcelling writes the fields in
 * a fixed order, with a size before each list and a 0/1 presence flag before the nullable
 * discounts and tooltip. CREATOR reads them back in that same order, so writeToParcel and
 * createFromParcel must change together.
 */
package com.zenvara.client.clean.entity.graphql.checkout

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.clean.entity.checkout.Discount
import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.clean.entity.restaurant.TaxInfo
import java.util.Locale

data class PreCheckInfo(
    val unavailableItems: List<OrderItem>,
    val unavailableModifiers: List<OrderItem>,
    val subtotal: Int,
    val tips: Int,
    val taxesInfo: List<TaxInfo>,
    val discounts: List<Discount>? = null,
    val serviceNotes: String?,
    val tooltip: Tooltip?
) : Parcelable {

    /**
     * Subtotal plus every tax line, with tips and discounts left out.
     */
    val subtotalNTaxNFees: Int
        get() = subtotal + taxNFees

    val taxNFees: Int
        get() = taxesInfo.sumOf { it.price }

    /**
     * Subtotal, tips and all tax lines, minus discounts, clamped at zero. For example, subtotal
     * 1000, tips 100, taxes 80 and discounts 1500 give -320, which is reported as 0.
     */
    val total: Int
        get() {
            val total = totalWithoutTaxNFees + taxNFees - discountsValueSum()
            return if (total < 0) 0 else total
        }

    /**
     * Base for tip calculation: tips themselves and any processing-fee tax line are left out.
     */
    val totalForTip: Int
        get() = subtotal + getTaxExcludingProcessingFee()

    val totalWithoutTaxNFees: Int
        get() = subtotal + tips

    /**
     * Matches names after lowercasing, so "Processing Fee" is excluded too. Taxes of 50 plus a
     * processing fee of 30 give 50.
     */
    private fun getTaxExcludingProcessingFee(): Int {
        return taxesInfo
            .filter { it.name.lowercase(Locale.getDefault()) != PROCESSING_FEE }
            .sumOf { it.price }
    }

    fun hasDiscounts(): Boolean {
        return !discounts.isNullOrEmpty()
    }

    fun hasProcessingFee(): Boolean {
        return taxesInfo.any { it.name.lowercase(Locale.getDefault()) == PROCESSING_FEE }
    }

    /**
     * A discount whose value is null counts as zero, and a null list sums to 0.
     */
    private fun discountsValueSum(): Int {
        return discounts?.sumOf { it.value ?: 0 } ?: 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(unavailableItems.size)
        unavailableItems.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(unavailableModifiers.size)
        unavailableModifiers.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(subtotal)
        parcel.writeInt(tips)
        parcel.writeInt(taxesInfo.size)
        taxesInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The presence flag comes before the size so that a null list and an empty list stay
        // distinct after reading.
        if (discounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discounts.size)
            discounts.forEach { it.writeToParcel(parcel, flags) }
        }
        // writeString accepts null, and readString on the other side returns it as null.
        parcel.writeString(serviceNotes)
        if (tooltip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tooltip.writeToParcel(parcel, flags)
        }
    }

    companion object {
        private const val PROCESSING_FEE = "processing fee"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PreCheckInfo> {
            // Each list's count is read before its elements, mirroring the write order exactly;
            // reading fields out of order would misread every later field.
            override fun createFromParcel(parcel: Parcel): PreCheckInfo = PreCheckInfo(
                unavailableItems = (0 until parcel.readInt()).map { parcelableCreator<OrderItem>().createFromParcel(parcel) },
                unavailableModifiers = (0 until parcel.readInt()).map { parcelableCreator<OrderItem>().createFromParcel(parcel) },
                subtotal = parcel.readInt(),
                tips = parcel.readInt(),
                taxesInfo = (0 until parcel.readInt()).map { TaxInfo.CREATOR.createFromParcel(parcel) },
                discounts = if (parcel.readInt() != 0) {
                    (0 until parcel.readInt()).map { Discount.CREATOR.createFromParcel(parcel) }
                } else null,
                serviceNotes = parcel.readString(),
                tooltip = if (parcel.readInt() != 0) Tooltip.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<PreCheckInfo?> = arrayOfNulls(size)
        }
    }
}
