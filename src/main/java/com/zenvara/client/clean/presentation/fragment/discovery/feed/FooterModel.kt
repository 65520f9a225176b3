/*
 * Renders the paging footer from a FooterState: a spinner while loading, otherwise a see-all link
 * only when more results exist. The click listener is reattached, debounced, on each bind.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.ext.setDebouncedClickListener

@EpoxyModelClass
abstract class FooterModel : EpoxyModelWithHolder<FooterHolder>() {

    @EpoxyAttribute
    lateinit var listener: () -> Unit

    @EpoxyAttribute
    lateinit var state: FooterState

    override fun bind(holder: FooterHolder) {
        with(holder.binding) {
            loaderMoreRestaurants.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            with(tvSeeAll) {
                // Hidden while loading even if more results exist, so the spinner and link never
                // show together.
                visibility = if (!state.isLoading && state.isFooterRequired) View.VISIBLE else View.GONE
                setDebouncedClickListener { listener() }
            }
        }
    }

    override fun getDefaultLayout(): Int = R.layout.list_feed_footer
}
