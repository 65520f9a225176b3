/*
 * A LinearLayoutManager that stretches its children to fill the RecyclerView and turns off
 * scrolling. measureChildWithMargins adds the item decoration insets to the used space, then
 * builds both measure specs. Along the orientation axis each child gets an exact size.
 * Horizontally, the last child gets 1.3 times an even share of the inner width and the others
 * split the rest. Vertically, every child gets an equal share of the inner height. The cross axis
 * falls back to the standard getChildMeasureSpec with the child's own layout params.
 */
package com.zenvara.client.views.tips

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class SpanningLinearLayoutManager : LinearLayoutManager {

	constructor(
		context: Context,
		attrs: AttributeSet,
		defStyleAttr: Int,
		defStyleRes: Int
	) : super(context, attrs, defStyleAttr, defStyleRes)

	constructor(context: Context, orientation: Int, reverseLayout: Boolean) :
		super(context, orientation, reverseLayout)

	private val itemDecorInsets: Rect = Rect()

	private fun makeSpannedHeightSpec(
		heightUsed: Int,
		lp: RecyclerView.LayoutParams,
		withMargins: Boolean
	): Int {
		var heightUsed: Int = heightUsed
		// The accumulated heightUsed only affects the horizontal branch; the vertical branch
		// ignores it.
		heightUsed = paddingTop + paddingBottom + heightUsed
		if (withMargins) {
			heightUsed += lp.topMargin + lp.bottomMargin
		}
		return if (orientation == RecyclerView.VERTICAL) {
			// For example, with height 600, top and bottom padding of 20 each and 4 items, every
			// child is exactly 140 tall.
			View.MeasureSpec.makeMeasureSpec(
				(((height - paddingBottom - paddingTop) / itemCount.toDouble()).roundToInt()).toInt(),
				View.MeasureSpec.EXACTLY
			)
		} else {
			RecyclerView.LayoutManager.getChildMeasureSpec(
				height,
				heightMode,
				heightUsed,
				lp.height, false
			)
		}
	}

	private fun makeSpannedWidthSpec(
		widthUsed: Int,
		lp: RecyclerView.LayoutParams,
		withMargins: Boolean,
		isLast: Boolean
	): Int {
		var widthUsed: Int = widthUsed
		widthUsed = paddingLeft + paddingRight + widthUsed

		if (withMargins) {
			widthUsed += lp.leftMargin + lp.rightMargin
		}

		// the last item gets 1.3 times an even share, the others split the rest
		var lastSpanWidth: Int = ((width - paddingRight - paddingLeft) / itemCount * 1.3).toInt()
		var width = lastSpanWidth
		if (!isLast) {
			// Here this.width means the manager's width, because the local width shadows it.
			width = (this.width - paddingRight - paddingLeft - lastSpanWidth) / (itemCount - 1)
		}


		return if (orientation == RecyclerView.HORIZONTAL) {
			View.MeasureSpec.makeMeasureSpec(
				width,
				View.MeasureSpec.EXACTLY
			)
		} else {
			RecyclerView.LayoutManager.getChildMeasureSpec(
				width,
				widthMode,
				widthUsed,
				lp.width,
				false
			)
		}
	}

	override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
		val childOriginalLayoutParams = child.layoutParams as RecyclerView.LayoutParams
		// calculateItemDecorationsForChild overwrites the shared Rect for each child, so reusing
		// it avoids an allocation per measure.
		this.calculateItemDecorationsForChild(child, itemDecorInsets)

		val updatedWidthUsed =
			widthUsed + itemDecorInsets.left + itemDecorInsets.right
		val childWidthSpec = makeSpannedWidthSpec(
			updatedWidthUsed, childOriginalLayoutParams, true, getChildAt(itemCount - 1) == child
		)

		val updatedHeightUsed =
			heightUsed + itemDecorInsets.top + itemDecorInsets.bottom
		val childHeightSpec =
			makeSpannedHeightSpec(updatedHeightUsed, childOriginalLayoutParams, true)

		child.measure(childWidthSpec, childHeightSpec)
	}

	/**
	 * Scrolling is off in both directions, since the children are sized to divide the available
	 * space.
	 */
	override fun canScrollHorizontally(): Boolean {
		return false
	}

	override fun canScrollVertically(): Boolean {
		return false
	}

}
