/*
 * Fills one row of a past order: a cover image or placeholder, quantity labels, title, an optional
 * extras line and the price. The extras composer is called only for items that have extras. For
 * other items the extras view keeps its old text but is hidden. Margins depend on the extras flag
 * and on the title's measured line count.
 */
package com.zenvara.client.adapters.orders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.models.history.HistoryOrderItem
import com.zenvara.client.features.checkout.OrderExtrasComposer
import app.binding.PastOrderItemBinding
import app.ui.binding.loadCheckoutItemImage

class OrderItemViewHolder(
    private val binding: PastOrderItemBinding,
    private val extrasComposer: OrderExtrasComposer
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: HistoryOrderItem) {
        with(binding) {
            if (item.hasExtras) {
                extras.text = extrasComposer.compose(item.extrasChoice, item.comment)
            }
            // Measured from item.title before title.text is set, so the count reflects this item
            // and not the last one bound.
            val lineCount = title.getLineCountForText(item.title)
            cover.loadCheckoutItemImage(item.image)
            cover.isVisible = item.hasImage
            noCover.isVisible = !item.hasImage
            altQuantity.isVisible = !item.hasImage
            // coverQuantity shows for any quantity above 1, with or without an image. The dim
            // layer behind it needs both an image and a quantity above 1. altQuantity shows any
            // count, even 1, but only when there is no image.
            coverQuantity.isVisible = item.quantity > 1
            coverQuantity.text = item.quantity.toString()
            coverDim.isVisible = item.hasImage && item.quantity > 1
            altQuantity.text = item.quantity.toString()
            title.text = item.title
            // Single-line titles without extras sit lower in the row
            title.setMargins(top = dpToPx(if (!item.hasExtras && lineCount <= 1) 25 else 14))
            // Example: with extras, the title gets 14dp and the price 20dp. A one-line title
            // without extras gets 25dp and the price 27dp. A two-line title without extras gets
            // 14dp and the price 27dp.
            price.setMargins(top = dpToPx(if (item.hasExtras) 20 else 27))
            extras.isVisible = item.hasExtras
            price.text = item.fullPrice.formatPercentPrimary()
        }
    }
}
