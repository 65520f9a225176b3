/*
 * Binds one menu product row: price, texts, cover image, quantity counter, marks and a disabled
 * badge, all greyed out when the product is sold out or outside its schedule. Because rows are
 * recycled, bind resets each visual state and the ConstraintLayout bottom constraints before
 * applying new ones, and it rebuilds the marks FlowLayout from scratch. When a cover exists, the
 * description's line count is set after layout by DescriptionLineLimiter, which runs as a one-shot
 * pre-draw listener so it can use measured heights. Without a cover the description is fixed at
 * two lines.
 */
package com.zenvara.client.adapters.restaurant.menu

import app.ui.binding.loadCoverImage
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.R
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.ext.setDebouncedClickListener
import com.bumptech.glide.Glide
import app.binding.ProductItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ProductItemHolder(
    private val binding: ProductItemBinding,
    private val onClicked: (Product) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This is the bottom margin given to the image or the price when no divider closes the row.
     */
    private val bottomMarginPx = 16.dpToPx()

    fun bind(
        product: Product,
        quantity: Int,
        showDivider: Boolean,
        isDisabledItem: Boolean
    ): Any {
        // A price of 0 or less shows no price text.
        val isPriceVisible = product.price > 0
        binding.price.isVisible = isPriceVisible
        if (isPriceVisible) binding.price.text = product.price.formatPercentPrimary()
        // Grey text and the badge apply when the product itself is disabled or the adapter passed
        // an inactive schedule; the cover is loaded with the same flag.
        val isForceDisabled = product.isDisabled || isDisabledItem
        binding.price.setTextColorRes(if (isForceDisabled) R.color.nobel else R.color.black)
        binding.title.setTextColorRes(if (isForceDisabled) R.color.nobel else R.color.black)
        binding.description.setTextColorRes(if (isForceDisabled) R.color.iron else R.color.grey)
        binding.image.loadCoverImage(product.cover, isForceDisabled)
        binding.image.isVisible = !TextUtils.isEmpty(product.cover)
        binding.counter.isVisible = quantity > 0
        binding.counter.text = quantity.toString()
        binding.title.text = product.title
        binding.description.text = product.description
        binding.disableBadge.isVisible = isForceDisabled
        // The badge shows only when the row is force-disabled, so not_available means the product
        // is enabled but its schedule is inactive; sold_out takes precedence when both hold.
        binding.disableBadge.text = if (product.isDisabled) {
            binding.root.resources.getString(R.string.sold_out)
        } else binding.root.resources.getString(R.string.not_available)
        binding.description.isVisible = !TextUtils.isEmpty(product.description)
        binding.divider.isVisible = showDivider
        binding.popular.isVisible = product.isPopular
        // Marks get two lines beside a cover and five lines without one.
        binding.marks.setMaxLines(if (!TextUtils.isEmpty(product.cover)) 2 else 5)
        binding.root.setDebouncedClickListener { onClicked.invoke(product) }
        if (product.marks.isNotEmpty()) {
            binding.marks.visibility = View.VISIBLE
            // Clearing first stops marks from a previously bound product piling up in a recycled
            // row; all mark images are added before all mark titles.
            binding.marks.removeAllViews()
            product.marks.forEach { loadMarkImage(it.img) }
            product.marks.forEach { drawMarkText(it.title) }
        } else {
            binding.marks.visibility = View.GONE
        }
        // A quantity of 9 uses the first bubble, and 10 or more uses the second.
        binding.counter.setBackgroundResource(if (quantity < 10) R.drawable.counter_bubble_rounded1 else R.drawable.counter_bubble_rounded2)
        val isImageEnabled = !TextUtils.isEmpty(product.cover)
        if (binding.divider.layoutParams is ConstraintLayout.LayoutParams) {
            val params = binding.divider.layoutParams as ConstraintLayout.LayoutParams
            // The divider hangs under the image when a cover exists and under the price otherwise.
            params.topToBottom = if (isImageEnabled) R.id.ivImage else R.id.tvPrice
        }
        // Clears any bottom constraint and margin left by a previous bind, so only the branch
        // below decides which view anchors the bottom of the row.
        listOf(binding.image, binding.price).forEach {
            (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomMargin = 0
            }
        }
        // Without a divider, the image or the price takes the bottom margin
        if (!showDivider) {
            val view = if (isImageEnabled) binding.image else binding.price
            if (view.layoutParams is ConstraintLayout.LayoutParams) {
                val params = (view.layoutParams as ConstraintLayout.LayoutParams)
                // 0 is ConstraintLayout's parent id, so this pins the view 16dp above the bottom
                // of the parent.
                params.bottomToBottom = 0
                params.bottomMargin = bottomMarginPx
            }
        }
        // Adjust line size (only if image is present)
        return if (isImageEnabled) {
            // Returns the OneShotPreDrawListener here and Unit in the other branch, which is why
            // bind is typed as Any.
            OneShotPreDrawListener.add(binding.description, DescriptionLineLimiter(binding.description, binding))
        } else {
            binding.description.maxLines = 2
            Unit
        }
    }

    private fun loadMarkImage(url: String) {
        val markViewSize = binding.root.resources.getDimensionPixelSize(R.dimen.mark_img_size)
        val markImage = ImageView(binding.root.context)
        Glide.with(binding.root).load(url).centerCrop().override(markViewSize, markViewSize)
            .transition(DrawableTransitionOptions.withCrossFade()).into(markImage)
        val lp = FlowLayout.LayoutParams(markViewSize, markViewSize)
        binding.marks.addView(markImage, lp)
    }

    private fun drawMarkText(title: String) {
        val markTextView = TextView(binding.root.context, null, 0, R.style.WhiteBack_Marks)
        // Each title gets a trailing comma and space, including the last one.
        markTextView.text = "$title, "
        val lp = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = 2.dpToPx()
        binding.marks.addView(markTextView, lp)
    }

    /**
     * This will be called only if product has picture available
     */
    class DescriptionLineLimiter(
        private val view: View, private val binding: ProductItemBinding
    ) : Runnable {

        override fun run() {
            val totalHeight = binding.image.height - (binding.title.height + binding.marks.height + binding.price.height)
            // The line count is the leftover height beside the image divided by the line height.
            // An image of 300px minus a title of 60, marks of 40 and a price of 50 leaves 150,
            // which at 50px per line allows 3 lines. Integer division drops any partial line.
            binding.description.maxLines = Math.abs(totalHeight) / binding.description.lineHeight
        }
    }
}
