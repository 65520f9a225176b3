/*
 * Renders one menu category inside a RecyclerView row as a Compose header followed by a horizontal
 * pager of product cards. Each card is a classic XML layout inflated through AndroidView and
 * filled by bindProduct. bindCategory replaces the ComposeView content on every call. The pager
 * reports the product on the current page through onPageSelected, and card taps go through
 * onItemClicked. The selected map, keyed by product id, supplies the ordered count shown on each
 * card. Cover and mark images load through Glide, and covers of unavailable products get a
 * translucent white overlay.
 */
package com.zenvara.client.adapters.restaurant.menu

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView

import com.zenvara.client.R
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.shared.compose.theme.AppTheme
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

import app.binding.PopularCategoryProductItemBinding
import images.ImageUrlBuilder
import transformations.ColorOverlayTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * view is both the holder's itemView and the Compose host that bindCategory fills; the two
 * callbacks are shared by every card and page in the row.
 */
class PopularCategoryHolder(
    private val view: ComposeView,
    private val onItemClicked: (Product) -> Unit,
    private val onPageSelected: (Product) -> Unit
) : RecyclerView.ViewHolder(view) {
    @Composable
    private fun categoryHeader(modifier: Modifier, category: Category) {
        Column(modifier = modifier) {
            Text(
                text = category.title,
                lineHeight = 28.sp,
                style = MaterialTheme.typography.body1.copy(fontSize = 22.sp, fontWeight = FontWeight.Bold)
            )
            // The title is always shown, while the description line is added only when it is
            // non-null and non-empty, which is what lets the !! below hold.
            if (!category.description.isNullOrEmpty()) {
                Text(
                    text = category.description!!,
                    modifier = Modifier.padding(top = 4.dp),
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.body1.copy(fontSize = 15.sp, fontWeight = FontWeight.Normal)
                )
            }
        }
    }

    /**
     * The AndroidView update block runs after inflation and again on recomposition, rebinding the
     * card with the current product; a product id missing from selected binds with a count of 0,
     * and providerClosed is fixed to false, so only product.isDisabled can mark these cards
     * unavailable.
     */
    @Composable
    private fun productItem(
        product: Product,
        selected: Map<Int, Int>,
        onItemClicked: (Product) -> Unit
    ) {
        // The same 5.dp is applied on both sides, so neighbouring cards end up 10.dp apart.
        val marginPaddingSizePx = 5.dp
        AndroidView(
            { context ->
                PopularCategoryProductItemBinding.inflate(LayoutInflater.from(context), null, false).root
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(122.dp)
                .padding(horizontal = marginPaddingSizePx)
                .clip(RoundedCornerShape(12.dp))
                .background(color = colorResource(R.color.light_grey_c3))
        ) { itemView ->
            selected[product.id]
                ?.also { bindProduct(itemView, product, it, false, onItemClicked) }
                ?: bindProduct(itemView, product, 0, false, onItemClicked)
        }
    }

    /**
     * A null or empty cover returns early without loading, and bindProduct hides the view in that
     * case; otherwise the image is center-cropped and only its top-right and bottom-right corners
     * are rounded, since GranularRoundedCorners takes top-left, top-right, bottom-right,
     * bottom-left.
     */
    private fun loadCover(ivProductCover: ImageView, cover: String?, disabled: Boolean?) {
        if (cover.isNullOrEmpty()) return
        val defaultSideSizePx = ivProductCover.resources.getDimensionPixelSize(R.dimen.popular_position_cover_size)
        val transformations = mutableListOf<BitmapTransformation>(
            CenterCrop(),
            GranularRoundedCorners(
                0f,
                ivProductCover.resources.getDimensionPixelSize(R.dimen.popular_position_cover_radius).toFloat(),
                ivProductCover.resources.getDimensionPixelSize(R.dimen.popular_position_cover_radius).toFloat(),
                0f
            )
        )
        // disabled receives bindProduct's notAvailable flag, so a closed provider dims the cover
        // as well as a disabled product.
        if (disabled == true) {
            transformations += ColorOverlayTransformation(
                getColorCompat(
                    ivProductCover.resources,
                    R.color.white_transparent_70
                )
            )
        }
        // The view's tag, if set, is passed as a string to ImageUrlBuilder with the cover, and
        // override requests a square decode of the cover dimension.
        ivProductCover
            .let { Glide.with(it).load(ImageUrlBuilder.build(cover, it.tag?.toString())) }
            .override(defaultSideSizePx, defaultSideSizePx)
            .transform(*transformations.toTypedArray())
            .placeholder(R.drawable.cover_placeholder2)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(ivProductCover)
    }

    /**
     * Children are looked up by id on each call, and the click listener is replaced each time so
     * it captures the product of the latest bind.
     */
    fun bindProduct(root: View, product: Product, ordered: Int, providerClosed: Boolean, onItemClicked: (Product) -> Unit) {
        val tvPrice = root.findViewById<TextView>(R.id.tvPrice)
        val tvTitle = root.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = root.findViewById<TextView>(R.id.tvDescription)
        val tvCounter = root.findViewById<TextView>(R.id.tvCounter)
        val tvSoldOut = root.findViewById<TextView>(R.id.tvSoldOut)
        val ivProductCover = root.findViewById<ImageView>(R.id.ivImage)
        val flMarks = root.findViewById<FlowLayout>(R.id.flMarks)
        root.setDebouncedClickListener { onItemClicked.invoke(product) }

        val paddings = 16.dpToPx()
        // A price of zero or below hides the price text and leaves its old text in place.
        tvPrice.visibility = if (product.price > 0) View.VISIBLE else View.GONE
        if (product.price > 0) {
            tvPrice.text = product.price.formatPercentPrimary()
        }
        // Either condition greys the texts and shows the badge; the badge text separates the
        // cases, using sold_out whenever the product itself is disabled, even if the provider is
        // also closed.
        val notAvailable = product.isDisabled || providerClosed
        tvPrice.setTextColorRes(if (notAvailable) R.color.nobel else R.color.black)
        tvTitle.setTextColorRes(if (notAvailable) R.color.nobel else R.color.black)
        tvDescription.setTextColorRes(if (notAvailable) R.color.iron else R.color.grey)

        // The cover view is reset to the square cover size on every bind, matching the size
        // loadCover decodes to.
        val defaultSideSizePx = view.resources.getDimensionPixelSize(R.dimen.popular_position_cover_size)
        ivProductCover.layoutParams.height = defaultSideSizePx
        ivProductCover.layoutParams.width = defaultSideSizePx
        loadCover(ivProductCover, product.cover, notAvailable)
        ivProductCover.visibility = when {
            TextUtils.isEmpty(product.cover) -> View.GONE
            else -> View.VISIBLE
        }
        // The counter text is set even when hidden, so an ordered value of 0 writes "0" into a
        // GONE view.
        tvCounter.visibility = if (ordered > 0) View.VISIBLE else View.GONE
        tvCounter.text = "$ordered"
        tvTitle.text = product.title
        tvDescription.text = product.description
        tvSoldOut.visibility = if (notAvailable) View.VISIBLE else View.GONE
        tvSoldOut.text =
            root.resources.getString(if (product.isDisabled) R.string.sold_out else R.string.not_available)
        tvDescription.visibility = if (TextUtils.isEmpty(product.description)) View.GONE else View.VISIBLE

        // The 16dp bottom padding moves to the description when the price is hidden, and stays on
        // the price otherwise, with the other view's padding cleared.
        if (tvPrice.visibility == View.GONE) {
            tvDescription.setPadding(0, 0, 0, paddings)
            tvPrice.setPadding(0, 0, 0, 0)
        } else {
            tvDescription.setPadding(0, 0, 0, 0)
            tvPrice.setPadding(0, 0, 0, paddings)
        }

        if (product.marks.isNotEmpty()) {
            flMarks.visibility = View.VISIBLE
            // Clearing first stops marks from an earlier bind of this recycled view from piling
            // up.
            flMarks.removeAllViews()
            val markSize = root.resources.getDimensionPixelSize(R.dimen.mark_img_size)
            product.marks.map { it.img }.forEach { url ->
                val markImage = ImageView(root.context)
                val params = FlowLayout.LayoutParams(markSize, markSize)
                Glide.with(root).load(url).centerCrop().override(markSize, markSize)
                    .transition(DrawableTransitionOptions.withCrossFade()).into(markImage)
                flMarks.addView(markImage, params)
            }
            val margin = 2.dpToPx()
            // All mark images are added before all titles, so two marks A and B give the order
            // image, image, "A, ", "B, ", with the trailing comma kept on the last title too.
            product.marks.map { it.title }.forEach { title ->
                val markText = TextView(root.context, null, 0, R.style.WhiteBack_Marks)
                markText.text = "$title, "
                val params = FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.leftMargin = margin
                flMarks.addView(markText, params)
            }
        } else {
            flMarks.visibility = View.GONE
        }

        // With marks present the description is cut to one line, otherwise two.
        tvDescription.maxLines = if (product.marks.isEmpty()) 2 else 1
    }

    /**
     * Calling setContent again replaces the earlier content, which is how a recycled holder
     * switches to a new category.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun bindCategory(category: Category, selected: Map<Int, Int>) {
        view.setContent {
            AppTheme {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)) {
                    categoryHeader(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp, bottom = 14.dp),
                        category
                    )
                    // The page count lambda reads the current product list size, and the state is
                    // remembered across recompositions of this content.
                    val pagerState = rememberPagerState { category.products.size }
                    // Reports the product on the currently shown page
                    LaunchedEffect(pagerState, category) {
                        // The effect restarts when the category changes; repeated page values are
                        // dropped, and getOrNull guards an index outside the list, so an empty
                        // product list reports page 0 without calling onPageSelected.
                        snapshotFlow { pagerState.currentPage }
                            .distinctUntilChanged()
                            .collectLatest { page ->
                                val product = category.products.getOrNull(page) ?: return@collectLatest
                                onPageSelected(product)
                            }
                    }
                    // The 15.dp start and 50.dp end content padding leaves part of the next card
                    // visible beside the current one.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(start = 15.dp, end = 50.dp)
                    ) { index ->
                        val product = category.products[index]
                        // Cards use the holder's onItemClicked, so a tap on any card reports that
                        // card's product.
                        productItem(product, selected, onItemClicked)
                    }
                }
            }
        }
    }
}
