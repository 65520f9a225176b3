/*
 * Renders one product row of the menu search results from the fields set before binding: item,
 * query, amount, withDivider and listener. bind fills the price, title, description, cover,
 * counter, badges and a flow of mark icons with a mark text. It then resets paddings and
 * constraint anchors so the bottom spacing sits under whichever view ends the row. As its last
 * step, bind highlights matches of the query in the title, description and mark text.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.search.model

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.ColorResources
import com.zenvara.client.DimenResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.LayoutResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.StyleResources
import com.zenvara.client.clean.domain.menu.search.MenuSearchProcessor
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.ext.setDebouncedClickListener
import com.bumptech.glide.Glide
import app.ui.binding.loadCoverImage
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.abs

abstract class MenuItemModel : EpoxyModelWithHolder<MenuItemHolder>() {

	/**
	 * Must be assigned before bind, which reads it at once; reading an unassigned lateinit throws.
	 */
	lateinit var item: Product

	/**
	 * Raw search text that highlightText turns into a regex through MenuSearchProcessor for each
	 * highlighted view.
	 */
	lateinit var query: String

	/**
	 * When true, the divider ends the row, so no view gets the extra bottom spacing.
	 */
	var withDivider: Boolean = false

	/**
	 * Zero hides the counter; 9 uses counter_bubble_rounded1 and 10 or more uses
	 * counter_bubble_rounded2.
	 */
	var amount: Int = 0

	/**
	 * Called with the bound item on a debounced tap anywhere on the row root.
	 */
	lateinit var listener: (Product) -> Unit

	/**
	 * Pixel value computed once per model, used as the bottom padding or bottom margin of the
	 * row's last view.
	 */
	private val bottomSpacing = 16.dpToPx()

	override fun getDefaultLayout() = LayoutResources.list_search_menu_menu_item

	override fun bind(holder: MenuItemHolder) = with(holder.binding) {
		// A price of zero or below counts as no price, so the price view is hidden.
		val hasPrice = item.price > 0
		price.visibility = if (hasPrice) View.VISIBLE else View.GONE
		if (hasPrice) price.text = item.price.formatPercentPrimary()

		price.setTextColorRes(if (item.isDisabled) ColorResources.nobel else ColorResources.black)
		title.setTextColorRes(if (item.isDisabled) ColorResources.nobel else ColorResources.black)
		description.setTextColorRes(if (item.isDisabled) ColorResources.iron else ColorResources.grey)

		image.loadCoverImage(item.cover, item.isDisabled)
		// A null or empty cover hides the image view.
		image.visibility = if (!TextUtils.isEmpty(item.cover)) View.VISIBLE else View.GONE

		counter.visibility = if (amount > 0) View.VISIBLE else View.GONE
		counter.text = "$amount"
		title.text = item.title
		description.text = item.description
		soldOut.visibility = if (item.isDisabled) View.VISIBLE else View.GONE
		description.visibility = if (!TextUtils.isEmpty(item.description)) View.VISIBLE else View.GONE
		divider.visibility = if (withDivider) View.VISIBLE else View.GONE

		popular.visibility = if (item.isPopular) View.VISIBLE else View.GONE
		// Mark rows are capped at 2 lines beside a cover and at 5 without one.
		marksLayout.setMaxLines(if (!TextUtils.isEmpty(item.cover)) 2 else 5)

		// Если цены нет, то добавляем паддинг для описания, иначе добавляем паддинг для цены
		if (price.visibility == View.GONE) {
			description.setPadding(0, 0, 0, if (withDivider) 0 else bottomSpacing)
			price.setPadding(0, 0, 0, 0)
		} else {
			description.setPadding(0, 0, 0, 0)
			price.setPadding(0, 0, 0, if (withDivider) 0 else bottomSpacing)
		}

		root.setDebouncedClickListener {
			listener.invoke(item)
		}

		// removeAllViews clears icons left from an item previously bound to a recycled holder
		// before the marks are rebuilt.
		if (item.marks.isNotEmpty()) {
			marksLayout.visibility = View.VISIBLE
			marksLayout.removeAllViews()
			val markSize = root.resources.getDimensionPixelSize(DimenResources.mark_img_size)
			item.marks.map { it.img }.forEach {
				val imgView = ImageView(root.context)
				// Each icon is loaded as a markSize square, so the flow layout can place it in a
				// cell of that size.
				Glide.with(imgView)
					.load(it)
					.centerCrop()
					.override(markSize, markSize)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imgView)
				val layoutParams = FlowLayout.LayoutParams(markSize, markSize)
				marksLayout.addView(imgView, layoutParams)
			}
			val leftMargin = 2.dpToPx()
			// The mark text follows the icons with a 2 dp left margin and gets the same
			// highlighting as the description.
			val txtV = TextView(
				root.context,
				null,
				0,
				StyleResources.WhiteBack_MarksSearch
			)
			txtV.text = item.specialMarkDescription()
			txtV.maxLines = if (item.cover != null) 2 else 5
			val layoutParams = FlowLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			layoutParams.leftMargin = leftMargin
			marksLayout.addView(txtV, layoutParams)
			txtV.highlightText(HighlightType.DESCRIPTION)
		} else {
			marksLayout.visibility = View.GONE
		}

		counter.setBackgroundResource(
			if (amount < 10) DrawableResources.counter_bubble_rounded1 else DrawableResources.counter_bubble_rounded2
		)

		divider.run {
			if (layoutParams is ConstraintLayout.LayoutParams) {
				val lp = layoutParams as ConstraintLayout.LayoutParams
				// The divider hangs under the image when there is a cover, otherwise under the
				// price.
				lp.topToBottom = if (item.cover != null) ResourceIds.ivImage else ResourceIds.tvPrice
			}
		}
		(image.layoutParams as? ConstraintLayout.LayoutParams)?.apply { bottomToBottom = ConstraintLayout.LayoutParams.UNSET; bottomMargin = 0 }
		(price.layoutParams as? ConstraintLayout.LayoutParams)?.apply { bottomToBottom = ConstraintLayout.LayoutParams.UNSET; bottomMargin = 0 }
		// Both bottom anchors were cleared just above, so a recycled holder keeps no stale anchor.
		// Then at most one anchor is pinned to the parent: the image when there is a cover, the
		// price when there is none, and neither when there is a divider.
		if (!withDivider && item.cover != null && image.layoutParams is ConstraintLayout.LayoutParams) {
			(image.layoutParams as ConstraintLayout.LayoutParams).also {
				it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
				it.bottomMargin = bottomSpacing
			}
		} else if (!withDivider && item.cover == null && price.layoutParams is ConstraintLayout.LayoutParams) {
			(price.layoutParams as ConstraintLayout.LayoutParams).also {
				it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
				it.bottomMargin = bottomSpacing
			}
		}

		if (item.cover != null) {
			// Heights are known only after layout. The line count is the gap between the image
			// height and the title, marks and price heights, divided by one line; for example (300
			// − 180) / 40 = 3 lines.
			description.doOnPreDraw {
				val imageHeight = image.height
				val restHeight = title.height + marksLayout.height + price.height
				val diff = abs(imageHeight - restHeight)
				description.maxLines = diff / description.lineHeight
			}
		} else {
			description.maxLines = 2
		}

		// Highlighting runs last so the spans wrap the final text set above.
		title.highlightText(HighlightType.TITLE)
		description.highlightText(HighlightType.DESCRIPTION)

		// Returning Unit makes the with block match bind's Unit return type.
		Unit
	}

	/**
	 * Existing spans of this type's span class are removed first, so repeated binds don't stack
	 * highlights. Matching runs on a lower-cased copy, which makes it case-insensitive, and each
	 * match's offsets are applied to the original text.
	 */
	private fun TextView.highlightText(type: HighlightType) {
		val originalString = this.text.toString().lowercase(Locale.ROOT)
		val spannable = SpannableString(text)
		val spans = spannable.getSpans(0, text.length, getSpan(context, type).javaClass)
		spans.forEach { spannable.removeSpan(it) }
		val pattern = MenuSearchProcessor.generateSearchRegex(query)
		// Every match gets a new span object, because setting one span instance again would only
		// move it to the new range.
		val textMatcher = Pattern.compile(pattern.pattern).matcher(originalString)
		while (textMatcher.find()) {
			val start = textMatcher.start()
			val end = textMatcher.end()
			spannable.setSpan(getSpan(context, type), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
		text = spannable
	}

	/**
	 * Its class also decides which old spans highlightText removes.
	 */
	private fun getSpan(context: Context, type: HighlightType): Any =
		when (type) {
			HighlightType.TITLE -> TextAppearanceSpan(context, StyleResources.Body17R22L_Black)
			HighlightType.DESCRIPTION -> ForegroundColorSpan(Color.BLACK)
		}

	enum class HighlightType {
		TITLE, DESCRIPTION
	}

}
