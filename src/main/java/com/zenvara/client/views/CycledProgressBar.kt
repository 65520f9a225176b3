/*
 * A ProgressBar that animates progress either in a repeating loop or toward a target over time,
 * ticking through a Handler on the main looper. Its max is multiplied by CYCLE_COUNT so each unit
 * of the caller's 0..100 range becomes ten finer ticks. setCycled and setDefault cancel any
 * pending tick, set the state and post a Runnable that reschedules itself while the state still
 * matches. onDetachedFromWindow removes that Runnable. setColorMode only swaps the primary and
 * secondary tints.
 */
package com.zenvara.client.views

import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ProgressBar
import com.zenvara.client.ColorResources
import com.zenvara.client.core.ext.getColorCompat
import org.threeten.bp.ZonedDateTime
import kotlin.math.abs

class CycledProgressBar @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

	enum class State {
		CYCLED, DEFAULT
	}

	enum class ColorMode {
		GREEN, RED
	}

	private val handler = Handler(Looper.getMainLooper())
	private var state = State.DEFAULT
	private lateinit var tickCallback: Runnable

	init {
		// Scales max to match the progress values, which setCycled and setDefault multiply by
		// CYCLE_COUNT.
		max *= CYCLE_COUNT
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		if (::tickCallback.isInitialized) {
			handler.removeCallbacks(tickCallback)
		}
	}

	fun setColorMode(mode: ColorMode) {
		val tint = when (mode) {
			ColorMode.GREEN -> ColorResources.green
			ColorMode.RED -> ColorResources.primary
		}
		val secondaryTint = when (mode) {
			ColorMode.GREEN -> ColorResources.green_transparent_50
			ColorMode.RED -> ColorResources.primary_transparent_50
		}
		progressTintList = ColorStateList.valueOf(context.resources.getColorCompat(tint))
		secondaryProgressTintList = ColorStateList.valueOf(context.resources.getColorCompat(secondaryTint))
	}

	fun setCycled(progressFrom: Int, progressTo: Int, speedInSeconds: Int) {
		if (::tickCallback.isInitialized) {
			handler.removeCallbacks(tickCallback)
		}
		val fromProgress = progressFrom * CYCLE_COUNT
		val toProgress = progressTo * CYCLE_COUNT
		state = State.CYCLED
		progress = fromProgress
		secondaryProgress = toProgress
		if (speedInSeconds > 0) {
			val intervalInMilli = computeTickDuration(fromProgress, toProgress, speedInSeconds)
			tickCallback = Runnable {
				tickCycled(this, intervalInMilli, toProgress, fromProgress)
			}
			handler.postDelayed(tickCallback, intervalInMilli)
		} else {
			// Without a positive speed nothing is posted and the bar just shows the target.
			progress = toProgress
			secondaryProgress = toProgress
		}
	}

	fun setDefault(progressFrom: Int, progressTo: Int, spanInSec: Int, startTimestamp: ZonedDateTime?) {
		if (::tickCallback.isInitialized) {
			handler.removeCallbacks(tickCallback)
		}
		val fromProgress = progressFrom * CYCLE_COUNT
		val toProgress = progressTo * CYCLE_COUNT
		val startTimestampInMillis = (startTimestamp?.toEpochSecond() ?: 0L) * 1000
		state = State.DEFAULT
		if (spanInSec > 0 && startTimestamp != null) {
			val interval = computeTickDuration(fromProgress, toProgress, spanInSec)
			// progress already made since the start timestamp
			val initialProgress = fromProgress + elapsedTicks(startTimestampInMillis, interval)
			progress = if (initialProgress > toProgress) toProgress else initialProgress

			tickCallback = Runnable { tickDefault(this, interval, toProgress) }
			handler.post(tickCallback)
		} else {
			progress = toProgress
		}
	}

	private fun elapsedTicks(startTimestamp: Long, tickInMillis: Long): Int {
		return (abs(System.currentTimeMillis() - startTimestamp) / tickInMillis).toInt()
	}

	private fun computeTickDuration(from: Int, to: Int, spanInSec: Int): Long {
		check(from <= to) { "from must be less or equal than to" }
		check(from / CYCLE_COUNT in 0..100) { "from must be in range from 0 to 100" }
		check(to / CYCLE_COUNT in 0..100) { "to must be in range from 0 to 100" }
		// Example: progress 20 to 30 becomes 200 to 300, so a 5 s span gives 5000 / 100 = 50 ms
		// per tick, and equal bounds divide by 1 instead of 0.
		return (spanInSec * 1000) / (to - from).coerceAtLeast(1).toLong()
	}

	companion object {
		private const val CYCLE_COUNT = 10

		/**
		 * Reschedules itself while still CYCLED and wraps progress back to minProgress once it
		 * reaches maxProgress, so the bar loops between the two.
		 */
		private fun tickCycled(dpb: CycledProgressBar, intervalMillis: Long, maxProgress: Int, minProgress: Int) {
			if (dpb.state == State.CYCLED) {
				dpb.handler.postDelayed(dpb.tickCallback, intervalMillis)
			} else {
				dpb.handler.removeCallbacks(dpb.tickCallback)
			}
			if (dpb.progress == maxProgress) {
				dpb.progress = minProgress
			} else {
				dpb.incrementProgressBy(1)
			}
		}

		/**
		 * Keeps rescheduling while DEFAULT even after maxProgress is reached, but stops
		 * incrementing there.
		 */
		private fun tickDefault(dpb: CycledProgressBar, intervalMillis: Long, maxProgress: Int) {
			if (dpb.state == State.DEFAULT) {
				dpb.handler.postDelayed(dpb.tickCallback, intervalMillis)
			} else {
				dpb.handler.removeCallbacks(dpb.tickCallback)
			}
			if (dpb.progress < maxProgress) {
				dpb.incrementProgressBy(1)
			}
		}
	}
}
