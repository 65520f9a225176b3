/*
 * Glide target for the restaurant image. However the load ends, it hides cvLoader and calls
 * fragment.shareRestLink with the fragment's restaurant. Only a successful load passes the
 * drawable; cleared and failed loads pass null.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RestaurantImageTarget(
    private val fragment: MenuFragment
) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        fragment.binding.cvLoader.isGone = true
        fragment.shareRestLink(fragment.restaurant, null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.binding.cvLoader.isGone = true
        fragment.shareRestLink(fragment.restaurant, null)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        fragment.binding.cvLoader.isGone = true
        fragment.shareRestLink(fragment.restaurant, resource)
    }
}
