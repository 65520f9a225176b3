/*
 * Stacks a small grey Loader above a LoaderSmiley, both centered, with 4dp between them. The
 * container's visibility is copied onto the Loader, so the Loader starts and stops its pulsing
 * together with the container.
 */
package com.zenvara.client.views.loader

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenvara.client.R
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat

class LoaderAllset @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
        isBaselineAligned = false
        gravity = Gravity.CENTER

        val loader = Loader(context, attrs)
        loader.bubbleSize = 6.dpToPx()
        loader.bubbleColor = loader.resources.getColorCompat(R.color.light_grey_2)
        loader.bubbleMargin = 4.dpToPx()
        // These values are set after the Loader's init has already built its bubbles, so they only
        // show once the Loader rebuilds the bubbles on becoming visible.
        loader.startScale = .5f

        addView(loader, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER
        })

        val smiley = LoaderSmiley(context)

        addView(smiley, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.topMargin = 4.dpToPx()
            it.gravity = Gravity.CENTER
        })
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // The guard covers calls made before init has added the children; child 0 is the Loader.
        if (childCount > 0) getChildAt(0)?.visibility = visibility
    }
}
