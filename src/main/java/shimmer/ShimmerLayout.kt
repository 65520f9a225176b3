package shimmer

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * One shimmer shared by several skeleton views, so their highlights move together: a highlight
 * sweeps from left to right across the provider's width and repeats while any view is attached.
 */
class ShimmerLayout(private val widthProvider: ShimmerWidthProvider) {

    private val views = mutableSetOf<View>()

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { views.forEach(View::invalidate) }
    }

    /** The highlight's centre in screen pixels, from a highlight's width left of the sweep to past its end. */
    val highlightX: Float
        get() {
            val width = widthProvider.getWidth()
            return -HIGHLIGHT_WIDTH + (width + 2 * HIGHLIGHT_WIDTH) * (animator.animatedValue as Float)
        }

    fun attach(view: View) {
        views += view
        if (!animator.isStarted) animator.start()
    }

    fun detach(view: View) {
        views -= view
        if (views.isEmpty()) animator.cancel()
    }

    companion object {
        const val HIGHLIGHT_WIDTH = 200f
        private const val DURATION_MS = 1200L
    }
}
