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

/**
 * Epoxy row for one product in menu search results. item, query and listener are lateinit and must
 * be set before bind.
 */
abstract class MenuItemModel : EpoxyModelWithHolder<MenuItemHolder>() {

	lateinit var item: Product

	lateinit var query: String

	var withDivider: Boolean = false

	var amount: Int = 0

	lateinit var listener: (Product) -> Unit

	/**
	 * Converted to pixels once, when the model is created. It is reused for every bottom padding
	 * and margin below.
	 */
	private val bottomSpacing = 16.dpToPx()

	override fun getDefaultLayout() = LayoutResources.list_search_menu_menu_item

	override fun bind(holder: MenuItemHolder) = with(holder.binding) {
		val hasPrice = item.price > 0
		tvPrice.visibility = if (hasPrice) View.VISIBLE else View.GONE
		if (hasPrice) tvPrice.text = item.price.formatPercentPrimary()

		tvPrice.setTextColorRes(if (item.isDisabled) ColorResources.nobel else ColorResources.black)
		tvTitle.setTextColorRes(if (item.isDisabled) ColorResources.nobel else ColorResources.black)
		tvDescription.setTextColorRes(if (item.isDisabled) ColorResources.iron else ColorResources.grey)

		ivImage.loadCoverImage(item.cover, item.isDisabled)
		ivImage.visibility = if (!TextUtils.isEmpty(item.cover)) View.VISIBLE else View.GONE

		// The counter text is always set, but it is shown only for positive amounts.
		tvCounter.visibility = if (amount > 0) View.VISIBLE else View.GONE
		tvCounter.text = "$amount"
		tvTitle.text = item.title
		tvDescription.text = item.description
		tvSoldOut.visibility = if (item.isDisabled) View.VISIBLE else View.GONE
		tvDescription.visibility = if (!TextUtils.isEmpty(item.description)) View.VISIBLE else View.GONE
		vDivider.visibility = if (withDivider) View.VISIBLE else View.GONE

		tvPopular.visibility = if (item.isPopular) View.VISIBLE else View.GONE
		flMarks.maxLines = if (!TextUtils.isEmpty(item.cover)) 2 else 5

		// Если цены нет, то добавляем паддинг для описания, иначе добавляем паддинг для цены
		if (tvPrice.visibility == View.GONE) {
			tvDescription.setPadding(0, 0, 0, if (withDivider) 0 else bottomSpacing)
			tvPrice.setPadding(0, 0, 0, 0)
		} else {
			tvDescription.setPadding(0, 0, 0, 0)
			tvPrice.setPadding(0, 0, 0, if (withDivider) 0 else bottomSpacing)
		}

		root.setDebouncedClickListener {
			listener.invoke(item)
		}

		// Holder views are recycled, so old mark views are removed first. Otherwise marks from an
		// earlier row would pile up.
		if (item.marks.isNotEmpty()) {
			flMarks.visibility = View.VISIBLE
			flMarks.removeAllViews()
			val markSize = root.resources.getDimensionPixelSize(DimenResources.mark_img_size)
			// Each mark image is a square of mark_img_size. One description text view with a 2dp
			// left margin follows the images.
			item.marks.map { it.img }.forEach {
				val imgView = ImageView(root.context)
				Glide.with(imgView)
					.load(it)
					.c()
					.override(markSize, markSize)
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(imgView)
				val layoutParams = FlowLayout.LayoutParams(markSize, markSize)
				flMarks.addView(imgView, layoutParams)
			}
			val leftMargin = 2.dpToPx()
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
			flMarks.addView(txtV, layoutParams)
			txtV.highlightText(HighlightType.DESCRIPTION)
		} else {
			flMarks.visibility = View.GONE
		}

		// Counts of 10 and above get the second, wider bubble. For example, 9 uses rounded1 and 10
		// uses rounded2.
		tvCounter.setBackgroundResource(
			if (amount < 10) DrawableResources.counter_bubble_rounded1 else DrawableResources.counter_bubble_rounded2
		)

		vDivider.run {
			if (layoutParams is ConstraintLayout.LayoutParams) {
				val lp = layoutParams as ConstraintLayout.LayoutParams
				lp.i = if (item.cover != null) ResourceIds.ivImage else ResourceIds.tvPrice
			}
		}
		// Without a divider, the last view is pinned to the parent bottom with 16dp. That view is
		// the image when there is a cover, otherwise the price.
		if (!withDivider && item.cover != null && ivImage.layoutParams is ConstraintLayout.LayoutParams) {
			(ivImage.layoutParams as ConstraintLayout.LayoutParams).also {
				it.k = ConstraintLayout.LayoutParams.PARENT_ID
				it.bottomMargin = bottomSpacing
			}
		} else if (!withDivider && item.cover == null && tvPrice.layoutParams is ConstraintLayout.LayoutParams) {
			(tvPrice.layoutParams as ConstraintLayout.LayoutParams).also {
				it.k = ConstraintLayout.LayoutParams.PARENT_ID
				it.bottomMargin = bottomSpacing
			}
		}

		if (item.cover != null) {
			// View heights are known only after layout. Lines = |image − (title + marks + price)|
			// / lineHeight. For example, 300px image, 180px rest, 40px line gives 3 lines.
			tvDescription.doOnPreDraw {
				val imageHeight = ivImage.height
				val restHeight = tvTitle.height + flMarks.height + tvPrice.height
				val diff = abs(imageHeight - restHeight)
				tvDescription.maxLines = diff / tvDescription.lineHeight
			}
		} else {
			tvDescription.maxLines = 2
		}

		// Runs after the texts are assigned, so the spans cover the current text.
		tvTitle.highlightText(HighlightType.TITLE)
		tvDescription.highlightText(HighlightType.DESCRIPTION)

		// with returns its last expression, so Unit makes bind return Unit.
		Unit
	}

	/**
	 * Drops earlier spans of the same class, then spans every query-regex match. Matches are found
	 * in a lowercased copy, and their offsets are applied to the original text.
	 */
	private fun TextView.highlightText(type: HighlightType) {
		val originalString = this.text.toString().lowercase(Locale.ROOT)
		val spannable = SpannableString(text)
		val spans = spannable.getSpans(0, text.length, getSpan(context, type).javaClass)
		spans.forEach { spannable.removeSpan(it) }
		val pattern = MenuSearchProcessor.generateSearchRegex(query)
		val textMatcher = Pattern.compile(pattern.pattern).matcher(originalString)
		while (textMatcher.find()) {
			val start = textMatcher.start()
			val end = textMatcher.end()
			// A new span object is made for each match, because one span instance marks only one
			// range.
			spannable.setSpan(getSpan(context, type), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
		text = spannable
	}

	private fun getSpan(context: Context, type: HighlightType): Any =
		when (type) {
			HighlightType.TITLE -> TextAppearanceSpan(context, StyleResources.Body17R22L_Black)
			HighlightType.DESCRIPTION -> ForegroundColorSpan(Color.BLACK)
		}

	enum class HighlightType {
		TITLE, DESCRIPTION
	}

}
