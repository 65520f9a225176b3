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
            // tvExtras keeps its previous text on a recycled row when this item has no extras; it
            // is hidden further down in that case.
            if (item.hasExtras) {
                tvExtras.text = extrasComposer.compose(item.extrasChoice, item.comment)
            }
            // Measured from item.title before tvTitle.text is set, so the count reflects this item
            // and not the last one bound.
            val lineCount = tvTitle.getLineCountForText(item.title)
            ivCover.loadCheckoutItemImage(item.image)
            ivCover.isVisible = item.hasImage
            vNoCover.isVisible = !item.hasImage
            tvAltQuantity.isVisible = !item.hasImage
            // The cover badge appears only for quantity above 1; tvAltQuantity shows whenever
            // there is no image, even for 1.
            tvCoverQuantity.isVisible = item.quantity > 1
            tvCoverQuantity.text = item.quantity.toString()
            vCoverDim.isVisible = item.hasImage && item.quantity > 1
            tvAltQuantity.text = item.quantity.toString()
            tvTitle.text = item.title
            // Single-line titles without extras sit lower in the row
            tvTitle.setMargins(top = dpToPx(if (!item.hasExtras && lineCount <= 1) 25 else 14))
            // The price moves up to 20dp when an extras line sits below the title, otherwise 27dp.
            tvPrice.setMargins(top = dpToPx(if (item.hasExtras) 20 else 27))
            tvExtras.isVisible = item.hasExtras
            tvPrice.text = item.fullPrice.formatPercentPrimary()
        }
    }
}
