package com.zenvara.client.clean.presentation.fragment.discovery.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zenvara.client.clean.entity.discovery.BannerItem
import com.zenvara.client.clean.presentation.fragment.discovery.BannerFragment
import com.zenvara.client.core.ext.toBundle

/**
 * The discovery feed's banner carousel: one [BannerFragment] per banner, scrolling ones when there
 * is more than one. [onAttached] runs each time the carousel is attached to its pager, which
 * (re)starts the auto-scroll.
 */
class RestaurantCarouselAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val banners: List<BannerItem>,
    private val onAttached: () -> Unit,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = banners.size

    override fun createFragment(position: Int): Fragment = BannerFragment().apply {
        arguments = toBundle(
            BannerFragment.BANNER to banners[position],
            BannerFragment.WITH_SCROLL to (banners.size > 1)
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        onAttached()
    }
}
