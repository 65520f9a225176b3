/*
 * Binds one OrderItem into a checkout row, showing the title, price, cover or quantity
 * placeholder, and extras text, and sends row taps to the adapter's listener. Paddings and
 * visibilities depend on hasExtras, hasImage and quantity. Each bind sets them again, so a
 * recycled holder keeps no layout from its previous item.
 */
package com.zenvara.client.adapters.graphql.checkout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.loadImage
import price.bindPrice
import com.zenvara.client.clean.entity.graphql.common.OrderExtrasComposer
import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.ext.setDebouncedClickListener
import androidx.core.view.updatePadding
import bindings.CheckoutItemBinding

class CheckoutItemVH(private val binding: CheckoutItemBinding,
                     private val extrasComposer: OrderExtrasComposer,
                     private val listener: CheckoutAdapter.OnItemClickListener) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Id of the item bound last; only bind writes it.
     */
    var itemId: Int = 0
        private set

    fun bind(item: OrderItem) = binding.run {
        itemId = item.id

        val titleLines = tvTitle.getLineCountForText(item.productTitle)
        // A row counts as one-line only when it has no extras and the title fits on one line. For
        // example, a two-line title with no extras gets 14dp top padding instead of 25dp.
        val isOneLine = item.hasExtras.not() && titleLines <= 1
        tvTitle.updatePadding(top = if (isOneLine) 25.dpToPx() else 14.dpToPx())
        tvPrice.updatePadding(top = if (item.hasExtras) 20.dpToPx() else 27.dpToPx())
        tvPrice.bindPrice(item.fullPrice)
        ivCover.loadImage(item.productCover)
        tvExtras.isVisible = item.hasExtras
        tvAltQuantity.isVisible = item.hasImage.not()
        vNoCover.isVisible = item.hasImage.not()
        ivCover.isVisible = item.hasImage
        tvCoverQuantity.isVisible = item.quantity > 1
        // The dim layer shows only when a cover is shown and the quantity badge is visible, e.g.
        // quantity 2 with an image.
        vCoverDim.isVisible = item.hasImage && item.quantity > 1
        tvTitle.text = item.productTitle
        tvAltQuantity.text = item.quantity.toString()
        tvCoverQuantity.text = item.quantity.toString()
        root.setDebouncedClickListener { listener.onItemClick(item.id, item.productId) }
        // Extras text is composed only for items with extras. Otherwise tvExtras is hidden above
        // and its text is left as it was.
        if (item.hasExtras) tvExtras.text = extrasComposer.compose(item.extrasChoice, item.comment)
    }
}
