/*
 * Pairs a PaymentMethod with display-ready title, image resource and expiry text for use as a feed
 * item, whose id is the method's id widened to Long.
 */
package com.zenvara.client.core.models.payment

import android.os.Parcelable
import com.zenvara.client.core.models.FeedItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodUI(
    val item: PaymentMethod,
    val canBeDeleted: Boolean,
    val title: String,
    val imgRes: Int,
    val dateExpString: String,
) : Parcelable, FeedItem {
    override fun id(): Long = item.id.toLong()

    override fun toString(): String {
        return item.toString()
    }
}
