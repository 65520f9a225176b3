/*
 * Binds a ViewPager2 of banners as one Epoxy row and auto-advances it when it holds more than one
 * banner. bind() clears old decorations and installs a RestaurantCarouselAdapter. With several
 * banners it also adds a peeking page transform and margin decoration, jumps to a middle page and
 * starts autoScroll. scrollIndefinitely moves one page per interval and wraps to page 0 after the
 * last. The companion keeps one job for all instances, so each new job cancels the one before it.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.clean.entity.discovery.BannerItem
import com.zenvara.client.core.ext.dpToPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@EpoxyModelClass
abstract class MultiBannerModel : EpoxyModelWithHolder<MultiBannerHolder>() {

    companion object {
        /**
         * Held in the companion, so a newly bound carousel stops the scrolling started by any
         * earlier one.
         */
        private var autoScrollJob: Job? = null

        // Cancels the running auto-scroll job so that only one runs at a time
        fun reschedule(job: Job) {
            autoScrollJob?.cancel()
            autoScrollJob = job
        }
    }

    @EpoxyAttribute
    lateinit var banners: List<BannerItem>

    @EpoxyAttribute
    lateinit var fragmentCallback: FragmentCallback

    private val nextItemVisiblePx = 10.dpToPx()
    private val currentItemHorizontalMarginPx = 20.dpToPx()

    private val itemDecoration = HorizontalMarginItemDecoration(currentItemHorizontalMarginPx)

    /**
     * Shifts each page against its offset by 30dp (10 + 20). The next page, at position 1, moves
     * 30dp left, so its edge shows beside the current page.
     */
    private val pageTransformer = ViewPager2.PageTransformer { page, position ->
        page.translationX = -(nextItemVisiblePx + currentItemHorizontalMarginPx).toFloat() * position
    }

    override fun bind(holder: MultiBannerHolder) {
        with(holder.binding) {
            // Cleared first because bind can run again on a recycled pager; without this,
            // itemDecoration would be added again on each bind.
            vpBanners.removeAllItemsDecorations()
            vpBanners.adapter =
                RestaurantCarouselAdapter(
                    fragmentCallback.fragmentManager,
                    fragmentCallback.lifecycle,
                    banners
                ) {
                    // Invoked by the adapter to restart auto-scrolling after a short delay
                    if (banners.size > 1) reschedule(
                        vpBanners.autoScroll(
                            fragmentCallback.lifecycleScope,
                            4000,
                            initialDelay = 1000
                        )
                    )
                }

            if (banners.size > 1) {
                vpBanners.offscreenPageLimit = 1
                vpBanners.setPageTransformer(pageTransformer)
                vpBanners.addItemDecoration(itemDecoration)
                // With 3 banners this starts at page 1500 (1000 * 3 / 2), a multiple of
                // banners.size.
                vpBanners.setCurrentItem(1000 * banners.size / 2, false)
                reschedule(vpBanners.autoScroll(fragmentCallback.lifecycleScope, 4000))
            }
        }
    }

    override fun getDefaultLayout() = R.layout.list_feed_multi_banner
}

fun ViewPager2.autoScroll(
    lifecycleScope: LifecycleCoroutineScope,
    interval: Long, initialDelay: Long = 0
) = lifecycleScope.launchWhenResumed {
    // launchWhenResumed suspends this block while the lifecycle is below RESUMED, so scrolling
    // pauses off screen.
    if (initialDelay > 0) delay(initialDelay)
    scrollIndefinitely(interval)
}

suspend fun ViewPager2.scrollIndefinitely(interval: Long) {
    delay(interval)
    val itemCount = adapter?.itemCount ?: 0
    // With no adapter the count is 0, so lastItem and nextItem both become 0. With 5 items and
    // current page 4, lastItem is 4 and next is 0, so it wraps to the start.
    val lastItem = if (itemCount > 0) itemCount - 1 else 0
    val nextItem = if (currentItem != lastItem) currentItem + 1 else 0
    setCurrentItem(nextItem, true)
    scrollIndefinitely(interval)
}

private fun ViewPager2.removeAllItemsDecorations() {
    // Removing shifts the remaining decorations down, so always remove the first one
    if (itemDecorationCount > 0) repeat(itemDecorationCount) {
        removeItemDecorationAt(0)
    }
}
