/*
 * Overlay view that fades to opaque while loading and to transparent otherwise, consuming touches
 * only while loading.
 */
package com.zenvara.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

class LoaderBackView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, style: Int = 0) :
    View(context, attributeSet, style) {


    private var loading = false

    init {
        // swallow touches while loading
        setOnTouchListener { _, _ -> loading }
    }

    private fun updateAlpha() {
        // The fade starts from the current alpha, so toggling mid-fade reverses it.
        this.animate().alpha(if (loading) 1F else 0F).start()

    }
    fun setIsLoading(isLoading: Boolean) {
        loading = isLoading
        updateAlpha()
    }

}
