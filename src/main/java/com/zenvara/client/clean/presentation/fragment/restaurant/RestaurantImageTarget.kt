package com.zenvara.client.clean.presentation.fragment.restaurant

import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import w5.c_2
import x5.d_2

class RestaurantImageTarget(
    private val fragment: MenuFragment
) : c_2<Drawable>() {

    /**
     * The loader hides whether the image loads or is cleared; when cleared the link is shared
     * without an image.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        fragment.binding.cvLoader.isGone = true
        fragment.shareRestLink(fragment.restaurant, null)
    }

    override fun onResourceReady(resource: Drawable, transition: d_2<in Drawable>?) {
        fragment.binding.cvLoader.isGone = true
        fragment.shareRestLink(fragment.restaurant, resource)
    }
}
