/*
 * A MotionLayout that lets registered child views get clicks while drags still drive the motion.
 * Views are registered per MotionLayout state id. An ACTION_DOWN inside one of the current state's
 * views keeps a copy of the event. An UP closer than touchSlop pixels to that copy clicks the view
 * under the finger, while a MOVE beyond touchSlop replays the stored down event to onTouchEvent
 * and intercepts. The stored event is recycled whenever it is replaced or dropped.
 */
package com.zenvara.client.views

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.MotionLayout
import kotlin.math.pow
import kotlin.math.sqrt

class MenuMotionLay @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

	private val touchSlop = 55

	private var actionDownEvent: MotionEvent? = null
	var meActionDown: MotionEvent?
		get() = actionDownEvent
		set(ev) {
			actionDownEvent = ev
		}
	/**
	 * Set to null on detach, after which registration does nothing and lookups fall back to an
	 * empty list.
	 */
	private var viewsByState: SparseArray<List<View>>? = SparseArray()

	// True when both events exist and lie closer together than the touch slop
	private fun isSwipe(actionDown: MotionEvent?, actionUp: MotionEvent): Boolean {
		actionDown ?: return false

		// Example: a down at (0,0) and an up at (30,40) are 50 px apart, under the slop of 55, so
		// this returns true.
		return touchSlop > sqrt(
			(actionDown.x - actionUp.x).toDouble().pow(2.0).toFloat() + (actionDown.y - actionUp.y).toDouble().pow(2.0).toFloat()
		)
	}

	private fun isTouchInside(v: View, ev: MotionEvent): Boolean =
		v.left <= ev.x.toInt() && v.right >= ev.x.toInt() && v.top <= ev.y.toInt() && v.bottom >= ev.y.toInt()

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		viewsByState?.clear()
		viewsByState = null
		actionDownEvent?.recycle()
		actionDownEvent = null
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		when (ev.action) {
			MotionEvent.ACTION_DOWN -> {
				viewsByState?.get(currentState, emptyList()).orEmpty().forEach {
					if (isTouchInside(it, ev)) {
						actionDownEvent?.recycle()
						actionDownEvent = MotionEvent.obtain(ev)
						// Returning false leaves the down event to the children while the kept
						// copy allows a later comparison.
						return false
					}
				}
			}
			MotionEvent.ACTION_CANCEL -> {
				actionDownEvent?.recycle()
				actionDownEvent = null
			}
			MotionEvent.ACTION_UP -> {
				if (isSwipe(actionDownEvent, ev)) {
					viewsByState?.get(currentState, emptyList()).orEmpty().forEach {
						if (isTouchInside(it, ev)) {
							it.performClick()
							actionDownEvent!!.recycle()
							actionDownEvent = null
							return false
						}
					}
				}
				actionDownEvent?.recycle()
				actionDownEvent = null
			}
			MotionEvent.ACTION_MOVE -> if (actionDownEvent != null && !isSwipe(actionDownEvent, ev)) {
				onTouchEvent(actionDownEvent!!)
				actionDownEvent!!.recycle()
				actionDownEvent = null
				return true
			}
		}
		return super.onInterceptTouchEvent(ev)
	}

	fun addViewsForState(@IdRes stateId: Int, vararg views: View) {
		viewsByState?.put(stateId, views.asList())
	}
}
