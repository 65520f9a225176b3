/*
 * An Epoxy row for a feed section header. bind turns the Title into a string resource, and only
 * SEARCH_RESULT_TEN uses amount. It then shows or clears a leading icon depending on whether the
 * title is FOR_YOU.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.core.ext.dpToPx

@EpoxyModelClass
abstract class TitleModel : EpoxyModelWithHolder<TitleHolder>() {

    @EpoxyAttribute
    lateinit var title: Title

    @EpoxyAttribute
    var amount = 0

    override fun getDefaultLayout() = R.layout.list_feed_title

    override fun bind(holder: TitleHolder) {
        val binding = holder.binding
        val context = binding.root.context
        binding.tvTitle.text = when (title) {
            Title.RECENT -> context.getString(R.string.recent)
            Title.SPECIAL_OFFERS -> context.getString(R.string.special_offers)
            Title.ALL_RESTS -> context.getString(R.string.all_restaurants)
            Title.SEARCH_RESULT_ONE -> context.getString(R.string.one_restaurant)
            // amount fills the format argument of ten_restaurants, so an amount of 7 puts 7 into
            // that text; the other titles ignore amount.
            Title.SEARCH_RESULT_TEN -> context.getString(R.string.ten_restaurants, amount)
            Title.SEARCH_RESULT_TEN_PLUS -> context.getString(R.string.ten_plus_restaurants)
            Title.FOR_YOU -> context.getString(R.string.for_you)
        }

        if (title == Title.FOR_YOU) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_foryou_red),
                null,
                null,
                null)
            // Converts 4 dp to pixels for the current screen density to put a gap between the icon
            // and the text.
            binding.tvTitle.compoundDrawablePadding = 4.dpToPx()
        } else {
            // Clears the icon, because a recycled holder that was last bound to FOR_YOU would
            // otherwise keep it.
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
