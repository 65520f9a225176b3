/*
 * Fills one order-history row from a HistoryOrderItem. It switches between the cover image and the
 * no-cover views, and shows the quantity either on the cover or in a separate text. It also sets
 * the extras text and adjusts the top margins from the extras and the measured title line count.
 */
package app.orderhistory

import app.ui.binding.loadCheckoutItemImage
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListHistoryItemBinding
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.models.history.HistoryOrderItem
import com.zenvara.client.features.checkout.OrderExtrasComposer

class OrderItemViewHolder(
    private val binding: ListHistoryItemBinding,
    private val extrasComposer: OrderExtrasComposer
) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HistoryOrderItem) {
        // The text is only replaced when there are extras; otherwise the old text of a recycled
        // row stays but is hidden below.
        if (item.hasExtras) {
            binding.extrasText.text = extrasComposer.compose(item.extrasChoice, item.comment)
        }
        // The line count is measured for the title before it is set, and it drives the title
        // margin.
        val multiline = binding.titleText.getLineCountForText(item.title) > 1
        binding.coverImage.loadCheckoutItemImage(item.image)
        binding.coverImage.isVisible = item.hasImage
        // For example, an item with an image and quantity 3 shows the dim overlay and "3" on the
        // cover, while quantity 1 shows neither.
        binding.coverDimView.isVisible = item.hasImage && item.quantity > 1
        binding.altQuantityText.text = item.quantity.toString()
        // Without an image the quantity moves to this separate text, even when it is 1.
        binding.altQuantityText.isVisible = !item.hasImage
        binding.noCoverView.isVisible = !item.hasImage
        binding.extrasText.isVisible = item.hasExtras
        // This depends only on quantity, so a 2-count item without an image shows both quantity
        // texts.
        binding.coverQuantityText.isVisible = item.quantity > 1
        binding.coverQuantityText.text = item.quantity.toString()
        binding.titleText.text = item.title
        // A single-line title without extras gets a larger top margin
        binding.titleText.setMargins(
            top = if (item.hasExtras || multiline) 14.dpToPx() else 25.dpToPx()
        )
        // The price sits 20dp below with extras and 27dp below without, regardless of title
        // length.
        binding.priceText.setMargins(top = if (item.hasExtras) 20.dpToPx() else 27.dpToPx())
        binding.priceText.text = item.fullPrice.formatPercentPrimary()
    }
}
