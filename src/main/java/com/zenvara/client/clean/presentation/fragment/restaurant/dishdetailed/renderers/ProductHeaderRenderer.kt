/*
 * Renders the product detail header as an Epoxy model: the description, the cover image and a row
 * of marks, all taken from ProductHeaderItemUI. The description and the cover are hidden when
 * their source is null or empty. The marks are rebuilt on every bind inside a FlowLayout. One
 * square Glide-loaded image is added per mark, then one grey title per mark, so all images come
 * before all titles.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.renderers

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.ColorResources
import com.zenvara.client.DimenResources
import com.zenvara.client.StyleResources
import com.zenvara.client.LayoutResources
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.ProductHeaderItemUI
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.bumptech.glide.Glide
import app.ui.binding.loadDetailCoverImage
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@EpoxyModelClass
abstract class ProductHeaderRenderer : EpoxyModelWithHolder<ProductHeaderHolder>() {

    @EpoxyAttribute
    lateinit var item: ProductHeaderItemUI

    override fun getDefaultLayout() = LayoutResources.list_product_header

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ProductHeaderHolder) {
        val product = item.product
        holder.binding.apply {
            description.text = product.description
            description.isVisible = !product.description.isNullOrEmpty()
            cover.isVisible = !product.cover.isNullOrEmpty()
            cover.loadDetailCoverImage(
                product.cover
            )
            if (!product.marks.isNullOrEmpty()) {
                marks.visibility = View.VISIBLE
                // The FlowLayout is reused across binds, so old mark views are removed first;
                // without this, each rebind would append duplicates.
                marks.removeAllViews()
                val markImageSize = root.resources.getDimensionPixelSize(DimenResources.mark_img_size)
                // Each image is centre-cropped and loaded at mark_img_size on both sides, which
                // matches its layout params below.
                product.marks.map { it.img }.forEach {
                    val img = ImageView(marks.context)
                    Glide.with(root)
                        .load(it)
                        .centerCrop()
                        .override(markImageSize, markImageSize)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(img)
                    marks.addView(img, FlowLayout.LayoutParams(markImageSize, markImageSize))
                }
                // Titles get a 2 dp left gap, converted to pixels once outside the loop.
                val leftMargin = 2.dpToPx()
                product.marks.map { it.title }.forEachIndexed { index, s ->
                    val title = TextView(root.context, null, 0, StyleResources.Footnote13R18L).apply {
                            // Every title but the last ends in a comma, so titles "Vegan", "Spicy"
                            // and "Hot" become "Vegan, ", "Spicy, " and "Hot".
                            text = s + if (index < product.marks.size - 1) ", " else ""
                            setTextColorRes(ColorResources.grey)
                        }
                    val marginParams = FlowLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    marginParams.leftMargin = leftMargin
                    marks.addView(title, marginParams)
                }
            } else marks.visibility = View.GONE
        }
    }
}
