/*
 * A plain view that fades to full opacity while loading and to transparent otherwise. While
 * loading it consumes every touch, so views beneath it receive none.
 */
package com.zenvara.client.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class LoaderBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * The touch listener reads this on every event, so touch handling follows the latest
     * setIsLoading call.
     */
    private var loading: Boolean = false

    init {
        // Swallow touches while loading
        setOnTouchListener { _, _ -> loading }
    }

    fun setIsLoading(loading: Boolean) {
        this.loading = loading

        updateAlpha()
    }

    private fun updateAlpha() {
        val endAlpha = if (loading) {
            1.0f
        } else {
            0.0f
        }

        animate().alpha(endAlpha).start()
    }
}
