/*
 * Shows a message as an overlay added to the activity's root view. A full-size transparent view
 * that dismisses on touch sits under the inflated message layout, which is child 1 and the target
 * of every animation. show waits in the activity's lifecycleScope, adds the overlay, slides and
 * fades the message in over 300 ms, and queues dismiss with a 5000 ms delay. dismiss fades the
 * message out and removes the overlay when the fade ends. The context must be a FragmentActivity,
 * because both methods cast it.
 */
package com.zenvara.client.views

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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.R
import com.zenvara.client.core.ext.contentView
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.SnackbarBinding

class Snackbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Index 1 relies on setupMessage adding the touch view first and the message layout second.
     */
    private val textView: View by lazy { getChildAt(1) }

    /**
     * Computed once. If no layout pass has measured the message yet, it is measured at up to
     * screen width with unbounded height, and later text changes do not update the cached value.
     */
    private val textHeight: Int by lazy {
        if (textView.measuredHeight == 0) {
            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        textView.measuredHeight
    }

    private val interpolator = DecelerateInterpolator()

    /**
     * Resolves the string resource, then builds the overlay the same way as for plain text.
     */
    constructor(context: Context, text: Int) : this(context) {
        val text = resources.getString(text)
        setupMessage(context, text)
    }

    constructor(context: Context, text: String) : this(context) {
        setupMessage(context, text)
    }

    private fun setupMessage(context: Context, text: String) {
        val view = View(context)
        view.setOnTouchListener { v, event ->
            dismiss()
            // Returning false leaves the touch unconsumed, so the overlay does not swallow it.
            false
        }
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        val binding = SnackbarBinding.inflate(LayoutInflater.from(context))
        binding.message.text = text

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.setMargins(resources.getDimensionPixelSize(R.dimen.snackbar_margin_sides), 0,
                resources.getDimensionPixelSize(R.dimen.snackbar_margin_sides), 0)
        addView(binding.root, params)
    }


    /**
     * startDelay postpones the fade; show uses it to schedule the automatic dismissal, and a touch
     * calls it with no delay.
     */
    fun dismiss(startDelay: Long = 0) {
        val activity = context as FragmentActivity

        val animator = ObjectAnimator.ofFloat(textView, View.ALPHA, 0f)
                .setDuration(300)
        animator.interpolator = interpolator
        animator.startDelay = startDelay
        animator.addListener(DismissListener(activity, this))
        animator.start()
    }

    private class DismissListener(
            private val activity: FragmentActivity,
            private val snackbar: Snackbar
    ) : AnimatorListenerBase() {

        /**
         * Removes the overlay from the same root view that show added it to; nothing happens if
         * the activity has no content view.
         */
        override fun onAnimationEnd(animator: Animator?) {
            (activity.contentView
                    ?.rootView as ViewGroup?)
                    ?.removeView(snackbar)
        }
    }

    fun show(startDelay: Long = 500, bottomMargin: Int = 0) {
        val activity = context as FragmentActivity

        // Because this runs in lifecycleScope, the delayed show is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            delay(startDelay)

            fun ViewGroup.showSnackbar() {
                val rect = Rect()
                // The window's visible display frame sets the baseline height for both ends of the
                // slide.
                this.getWindowVisibleDisplayFrame(rect)

                this.addView(this@Snackbar)
                // The message starts one text height below the visible frame and rises to the
                // bottom margins. Example: frame 2000, text 100, margin 40, bottomMargin 0 gives
                // 2100 to 1860.
                val startY = rect.height() + textHeight.toFloat()
                val bottomMarginFull = this@Snackbar.resources.getDimensionPixelSize(R.dimen.snackbar_margin_bottom)
                val endY = (rect.height() - textHeight - (bottomMarginFull + bottomMargin)).toFloat()
                val translation = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY)
                val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                val animator = ObjectAnimator.ofPropertyValuesHolder(textView, translation, alpha)
                animator.duration = 300
                animator.interpolator = interpolator
                animator.start()

                // Queued right away, the fade-out starts 5000 ms after this call, long after the
                // 300 ms entry animation has finished.
                dismiss(5000)
            }
            (activity.contentView
                    ?.rootView as ViewGroup?)
                    ?.showSnackbar()
        }
    }
}
