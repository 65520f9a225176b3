package com.zenvara.client.views.tips

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class SpanningLinearLayoutManager(
	context: Context,
	attrs: AttributeSet,
	defStyleAttr: Int,
	defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

	private val itemDecorInsets: Rect = Rect()

	private fun makeSpannedHeightSpec(
		heightUsed: Int,
		lp: RecyclerView.LayoutParams,
		withMargins: Boolean
	): Int {
		var heightUsed: Int = heightUsed
		heightUsed = o0() + j0() + heightUsed
		if (withMargins) {
			heightUsed += lp.topMargin + lp.bottomMargin
		}
		return if (v2() == RecyclerView.VERTICAL) {
			// The result is rounded. 1000 / 3 gives 333, and the passed heightUsed and margins are
			// ignored on this path.
			View.MeasureSpec.makeMeasureSpec(
				(((b0() - j0() - o0()) / d0().toDouble()).roundToInt()).toInt(),
				View.MeasureSpec.EXACTLY
			)
		} else {
			RecyclerView.LayoutManager.getChildMeasureSpec(
				b0(),
				c0(),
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
		widthUsed = l0() + m0() + widthUsed

		if (withMargins) {
			widthUsed += lp.leftMargin + lp.rightMargin
		}

		// the last item gets 1.3 times an even share, the others split the rest
		var lastSpanWidth: Int = ((w0() - m0() - l0()) / d0() * 1.3).toInt()
		var width = lastSpanWidth
		if (!isLast) {
			width = (w0() - m0() - l0() - lastSpanWidth) / (d0() - 1)
		}


		return if (v2() == RecyclerView.HORIZONTAL) {
			View.MeasureSpec.makeMeasureSpec(
				width,
				View.MeasureSpec.EXACTLY
			)
		} else {
			RecyclerView.LayoutManager.getChildMeasureSpec(
				w0(),
				x0(),
				widthUsed,
				lp.width,
				false
			)
		}
	}

	override fun J0(child: View, widthUsed: Int, heightUsed: Int) {
		val childOriginalLayoutParams = child.layoutParams as RecyclerView.LayoutParams
		// itemDecorInsets is shared across calls. It is refilled here before either spec reads it.
		this.n(child, itemDecorInsets)

		val updatedWidthUsed =
			widthUsed + itemDecorInsets.left + itemDecorInsets.right
		val childWidthSpec = makeSpannedWidthSpec(
			updatedWidthUsed, childOriginalLayoutParams, true, H(d0() - 1) == child
		)

		val updatedHeightUsed =
			heightUsed + itemDecorInsets.top + itemDecorInsets.bottom
		val childHeightSpec =
			makeSpannedHeightSpec(updatedHeightUsed, childOriginalLayoutParams, true)

		child.measure(childWidthSpec, childHeightSpec)
	}

	override fun o(): Boolean {
		return false
	}

	override fun p(): Boolean {
		return false
	}

}
