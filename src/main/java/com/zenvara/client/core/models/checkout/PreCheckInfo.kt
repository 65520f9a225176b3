/*
 * Summarizes an order before it is placed: items and modifiers that can no longer be ordered,
 * subtotal, tips, taxes and fees, optional discounts, notes, a tooltip and reward info. Derived
 * totals are computed from these fields on each read, so they follow any change to the mutable
 * lists. writeToParcel and CREATOR encode the fields in one fixed order, with lists as a count
 * followed by elements and nullable objects behind a 0/1 flag, so the two must change together.
 */
package com.zenvara.client.core.models.checkout

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.restaurant.TaxInfo

data class PreCheckInfo(
        val unavailableItems: MutableList<OrderItem>,
        val unavailableModifiers: MutableList<OrderItem>,
        val subtotal: Int,
        val tips: Int,
        val taxesInfo: MutableList<TaxInfo>,
        val discounts: MutableList<Discount>? = null,
        val serviceNotes : String?,
        val tooltip: Tooltip?,
        val rewardInfo: RewardInfo?
) : Parcelable {

    /**
     * Sums only taxes flagged as applying to tips; for example, taxes of 50 (flagged) and 30 (not
     * flagged) give 50.
     */
    private fun taxAppliedForTips(): Int = taxesInfo
        .filter { it.applyForTips }
        .map { it.price }
        .sum()

    /**
     * Subtotal plus every tax and fee, leaving out tips and discounts.
     */
    val subtotalNTaxNFees: Int
        get() = subtotal + taxNFees

    fun hasDiscounts(): Boolean {
        return discounts?.isNotEmpty() == true
    }

    /**
     * Null discount amounts count as zero, and a null or empty list yields 0.
     */
    fun getTotalDiscounts(): Int {
        var totalValue = 0

        if (hasDiscounts()) {
            discounts?.forEach {
                totalValue += it.value ?: 0
            }
        }

        return totalValue
    }

    val taxNFees: Int get() {
        var taxValue = 0

        taxesInfo.forEach {
            taxValue += it.price
        }

        return taxValue
    }

    val totalWithoutTaxNFees: Int get() = subtotal + tips

    fun hasTaxAppliedForTips(): Boolean {
        return taxesInfo.any { it.applyForTips }
    }

    /**
     * Discounts larger than the charges clamp to zero: subtotal 1000, tips 100, taxes 80 and
     * discounts 1500 give -320, which is reported as 0.
     */
    val total: Int get() {
        val total = totalWithoutTaxNFees + taxNFees - getTotalDiscounts()

        return if (total < 0) {
            0
        } else {
            total
        }
    }

    /**
     * Subtotal plus only the tip-applicable taxes, excluding tips and discounts; with subtotal
     * 1000 and the taxes above, this gives 1050.
     */
    val totalForTip: Int get() = subtotal + taxAppliedForTips()

    fun hasUnavailableItemsOrModifiers(): Boolean {
        return unavailableItems.isNotEmpty() || unavailableModifiers.isNotEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size followed by its elements, and createFromParcel relies
        // on that size to know how many elements to read back.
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
        // Null discounts write a single 0, which keeps a missing list distinct from an empty one,
        // written as 1 then 0.
        if (discounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discounts.size)
            discounts.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(serviceNotes)

        if (tooltip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            tooltip.writeToParcel(parcel, flags)
        }

        if (rewardInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)

            rewardInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PreCheckInfo> {
            // The arguments follow the write order exactly: named arguments are evaluated in the
            // order written, so the parcel reads still happen top to bottom.
            override fun createFromParcel(parcel: Parcel): PreCheckInfo {
                return PreCheckInfo(
                        unavailableItems = mutableListOf<OrderItem>().apply {
                            repeat(times = parcel.readInt()) {
                                add(parcelableCreator<OrderItem>().createFromParcel(parcel))
                            }
                        },
                        unavailableModifiers = mutableListOf<OrderItem>().apply {
                            repeat(times = parcel.readInt()) {
                                add(parcelableCreator<OrderItem>().createFromParcel(parcel))
                            }
                        },
                        subtotal = parcel.readInt(),
                        tips = parcel.readInt(),
                        taxesInfo = mutableListOf<TaxInfo>().apply {
                            repeat(times = parcel.readInt()) {
                                add(TaxInfo.CREATOR.createFromParcel(parcel))
                            }
                        },
                        discounts = if (parcel.readInt() == 0) null else mutableListOf<Discount>().apply {
                            repeat(times = parcel.readInt()) {
                                add(Discount.CREATOR.createFromParcel(parcel))
                            }
                        },
                        serviceNotes = parcel.readString(),
                        tooltip = if (parcel.readInt() == 0) null else Tooltip.CREATOR.createFromParcel(parcel),
                        rewardInfo = if (parcel.readInt() == 0) null else RewardInfo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PreCheckInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
