/*
 * Epoxy model for a single feed banner on the list_feed_single_banner layout. It loads the image
 * URL into ivBanner through ImageLoader and reports taps on the banner through listener.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.shared.glide.ImageLoader
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.p_2

abstract class SingleBannerModel : EpoxyModelWithHolder<SingleBannerHolder>() {

    /**
     * Both image and listener must be assigned before bind runs, or reading them throws.
     */
    lateinit var image: String
    lateinit var listener: () -> Unit

    override fun bind(holder: SingleBannerHolder) = holder.binding.run {
        ImageLoader.with(root)
            .load(image)
            .j1(
                p_2(),
                i_2()
            )
            .Y(R.color.light_grey_c)
            .j(R.color.light_grey_c)
            .into(ivBanner)

        ivBanner.setDebouncedClickListener { listener.invoke() }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.list_feed_single_banner
    }
}
