/*
 * Shows a transient message overlay: a full-size FrameLayout holding a transparent touch-catching
 * background and an inflated snackbar layout with side margins. show() waits on the activity's
 * lifecycleScope and attaches the overlay to the window's root view. It then slides and fades the
 * layout up from below the visible frame and schedules fadeOut after 5000 ms. fadeOut fades the
 * layout's alpha to zero, and DismissListener then removes the overlay. The context must be a
 * FragmentActivity, and the children exist only when a text constructor is used.
 */
package com.zenvara.client.core.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.core.ext.contentView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class Snackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, text: Int) : this(context) {
        setupViews(context, resources.getString(text))
    }

    constructor(context: Context, text: String) : this(context) {
        setupViews(context, text)
    }

    /**
     * Index 1 is the inflated snackbar layout, not the TextView, because setupViews adds the
     * background first; the lazy lookup runs only after the children exist.
     */
    private val textViewLazy = lazy { getChildAt(1) }

    private val textView by textViewLazy

    /**
     * Uses the laid-out height if there is one, otherwise measures at up to the screen width with
     * unbounded height; the value is cached after the first read.
     */
    private val textHeightLazy = lazy { textView.measuredHeight.takeIf { it != 0 } ?: run {
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, MeasureSpec.AT_MOST)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        textView.measuredHeight
    }}

    private val textHeight by textHeightLazy

    private val interpolator = DecelerateInterpolator()

    private fun setupViews(context: Context, text: String) {
        val background = View(context).also {
            // A touch anywhere on the overlay starts fadeOut, and returning false leaves the event
            // unconsumed by this listener.
            it.setOnTouchListener { _, event ->
                fadeOut()
                false
            }
        }
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Inflated without a parent, so its layout params come from snackbarLayoutParams below.
        val snackbarView = LayoutInflater.from(context).inflate(R.layout.view_snackbar, null, false)
        (snackbarView.findViewById<TextView>(R.id.tvText)).apply { this.text = text }

        val snackbarLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            val leftRightMargin = resources.getDimensionPixelSize(R.dimen.snackbar_margin_sides)
            it.setMargins(leftRightMargin, 0, leftRightMargin, 0)
        }

        addView(snackbarView, snackbarLayoutParams)
    }

    fun fadeOut(delay: Long = 0L) {
        // The cast throws ClassCastException when the context is not a FragmentActivity.
        val activity = context as FragmentActivity
        val fadeOut = ObjectAnimator.ofFloat(textView, View.ALPHA, 0f).apply {
            duration = 300
            interpolator = this@Snackbar.interpolator
            startDelay = delay
            // Each call builds its own animator and DismissListener, so a touch fade and the
            // scheduled fade each end in a removal.
            addListener(DismissListener(activity, this@Snackbar))
        }
        fadeOut.start()
    }

    fun show(startDelay: Long = 500L, bottomMargin: Int = 0) {
        val activity = context as FragmentActivity
        // The coroutine is tied to the activity lifecycle, so destroying the activity during the
        // delay cancels the show before anything is added.
        activity.lifecycleScope.launch {
            delay(startDelay)
            val rootView = activity.contentView?.rootView as ViewGroup?
            val rect = Rect().also { rootView?.getWindowVisibleDisplayFrame(it) }
            rootView?.addView(this@Snackbar)
            // Slides from just below the visible frame (frame height + textHeight) up to the frame
            // height minus textHeight and the bottom margins. With a 2000 px frame, a 100 px text
            // and 150 px margins, it ends at 1750.
            PropertyValuesHolder.ofFloat(FrameLayout.TRANSLATION_Y, (rect.height() + textHeight).toFloat(), (rect.height() - textHeight - (resources.getDimensionPixelSize(R.dimen.snackbar_margin_bottom) + bottomMargin)).toFloat())
                .let {
                    val propHolder = PropertyValuesHolder.ofFloat(FrameLayout.ALPHA, 0f, 1f)
                    ObjectAnimator.ofPropertyValuesHolder(textView, it, propHolder).apply {
                        duration = 300
                        interpolator = this@Snackbar.interpolator
                        start()
                    }
                }
            // The start delay counts from now and includes the 300 ms entry, so the snackbar is
            // fully shown for about 4.7 s.
            fadeOut(5000)
        }
    }

    private class DismissListener(
        private val activity: FragmentActivity,
        private val snackbar: Snackbar
    ) : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            val rootView = activity.contentView?.rootView as ViewGroup?
            rootView?.removeView(snackbar)
        }
    }
}
