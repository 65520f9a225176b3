/*
 * Builds the discovery screen's list from paged restaurants plus a separately submitted feed.
 * Paging items become restaurant rows or loading placeholders in buildItemModel. The interceptor
 * registered in init then rewraps that list: it puts feed carousels or a search title in front
 * depending on mode, splices in an optional banner and appends a footer. The setters for isLoading
 * and totalAmount, setMode with its flag, and submitNewFeed each schedule a rebuild, so the
 * interceptor sees their new values. Taps go out through Listener, while FragmentCallback and the
 * alpha LiveData are handed to the banner and empty-state models.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.zenvara.client.clean.entity.discovery.FeedType
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.zenvara.client.clean.entity.discovery.UserFeed
import com.zenvara.client.ext.scrollToPositionSmooth
import logging.Logger
import java.util.UUID

class FeedController(
    private val fragmentCallback: FragmentCallback,
    private val listener: Listener,
    private val emptyStateAlpha: MutableLiveData<Float>
) : PagingDataEpoxyController<RestaurantItem>() {

    /**
     * Feed rows and carousel cards call different methods, letting the receiver tell where a
     * restaurant was picked.
     */
    interface Listener {
        fun onRestaurantClickedFeed(restaurant: RestaurantItem)
        fun onRestaurantClickedCarousel(restaurant: RestaurantItem)
        fun onDpBannerClicked()
        fun onFooterClicked()
    }

    /**
     * Latest feed from submitNewFeed. While it is null, composeFeed yields nothing and no banner
     * is inserted, so FEED mode shows only the all-restaurants title and rows.
     */
    private var feed: UserFeed? = null

    private var mode: Mode = Mode.FEED
    private var previousMode: Mode = Mode.FEED
    /**
     * Records the outgoing mode before switching, so modeHasChanged reports whether the last call
     * changed anything; calling twice with the same mode makes it false. The optional rebuild
     * waits 500 ms.
     */
    fun setMode(mode: Mode, requestModelBuild: Boolean = false) {
        this.previousMode = this.mode
        this.mode = mode
        if (requestModelBuild) requestDelayedModelBuild(500)
        Logger.log("RTX set::mode=$mode")
    }

    fun modeHasChanged(): Boolean {
        return mode != previousMode
    }

    /**
     * Drives the footer: while true, a footer with a spinner is appended even if every item is
     * loaded. The setter rebuilds immediately.
     */
    var isLoading = false
        set(value) {
            field = value
            requestModelBuild()
            Logger.log("RTX set::isLoading=$value")
        }

    /**
     * A forced build regenerates models even when the paged data is unchanged, so new feed blocks
     * and the banner still appear.
     */
    fun submitNewFeed(feed: UserFeed) {
        this.feed = feed
        requestForcedModelBuild()
    }

    /**
     * Null items are pages not yet loaded. Each becomes a spinner-only footer keyed by its
     * position, so placeholder ids differ from each other and from restaurant ids.
     */
    override fun buildItemModel(currentPosition: Int, item: RestaurantItem?): EpoxyModel<*> {
        return item?.let {
            RestaurantModel_()
                .id(item.id)
                .item(item)
                .listener { _ -> listener.onRestaurantClickedFeed(item) }
        } ?: FooterModel_()
            .id("placeholder-$currentPosition")
            .state(FooterState(isLoading = true, isFooterRequired = false))
            .listener {}
    }

    /**
     * -1 means unknown. Because it never exceeds a positive searchAmount, no see-all footer is
     * added until a real count is set.
     */
    var totalAmount: Int = -1
        set(value) {
            field = value
            requestModelBuild()
            Logger.log("RTX set::totalAmount=$value")
        }

    init {
        // Runs after each build on the models from buildItemModel and rewraps them. Example: FEED
        // mode, 20 models, totalAmount 50, not loading, banner at position 3 gives feed blocks,
        // the all-restaurants title, rows 0-2, the banner, rows 3-19, then a footer with
        // isFooterRequired true.
        addInterceptor {
            val updatedV2: MutableList<EpoxyModel<*>> = mutableListOf()
            // Counted before anything is added, so it includes placeholder models for unloaded
            // items.
            val searchAmount = it.size
            Logger.log("RTX addModels::searchAmount=$searchAmount [total=$totalAmount]")

            // add all restaurants title / search result
            if (mode == Mode.FEED) {
                val blocks = composeFeed()
                updatedV2.addAll(blocks)

                updatedV2.add(
                    TitleModel_()
                        .id("all-title")
                        .title(Title.ALL_RESTS)
                )
            } else {
                // In SEARCH mode no feed blocks or banner appear; only a count-based title
                // precedes the results.
                val title = composeSearchTitle(it.isNotEmpty(), searchAmount)
                updatedV2.add(title)
            }

            // dp banner, inserted among the restaurants at its position
            val dpBanner = feed?.dpOnboardingBanner
            if (dpBanner != null && mode == Mode.FEED) {
                val bannerList = it.toMutableList()
                val bannerModel = SingleBannerModel_()
                    .id("dp-banner")
                    .image(dpBanner.image)
                    .listener { listener.onDpBannerClicked() }
                // A position past the end, such as 8 with 5 rows, appends the banner instead of
                // throwing.
                if (dpBanner.position < it.size) {
                    bannerList.add(dpBanner.position, bannerModel)
                } else {
                    bannerList.add(bannerModel)
                }
                updatedV2.addAll(bannerList)
            } else {
                updatedV2.addAll(it)
            }

            // create cumulative list item at the end
            if (searchAmount > 0 && (totalAmount > searchAmount || isLoading)) {
                updatedV2.add(
                    FooterModel_()
                        .id("footer")
                        .state(FooterState(isLoading = isLoading, isFooterRequired = totalAmount > searchAmount))
                        .listener { listener.onFooterClicked() }
                )
            }

            Logger.log("RTX updatedV2 = ${updatedV2.map { it::class.java.simpleName }}")
            Logger.log("RTX models.size = ${it.size}")
            // need to do these two operations to replace a List with updated contents but the same reference
            it.clear()
            it.addAll(updatedV2)
        }
    }

    private fun composeFeed(): List<EpoxyModel<*>> {
        val models = mutableListOf<EpoxyModel<*>>()
        val feed = feed ?: return models

        // Blocks appear in ascending order of each type's map value, and types missing from the
        // map are skipped.
        feed.order.asSequence().sortedBy { it.value }.forEach { mapEntry ->
            models.addAll(getFeedBlock(feed, mapEntry.key))
        }

        return models
    }

    private fun getFeedBlock(feed: UserFeed, feedType: FeedType): List<EpoxyModel<*>> {
        return when (feedType) {
            FeedType.FOR_YOU -> composeForYou(feed)
            FeedType.RECENT -> composeRecent(feed)
            FeedType.PROMO -> composePromo(feed)
            FeedType.CITY_BANNERS -> composeBanners(feed)
            // The interceptor adds the all-restaurants title after all blocks, so this type
            // contributes nothing here.
            FeedType.ALL_RESTS -> emptyList()
        }
    }

    /**
     * A null or empty list yields neither title nor carousel. composePromo and composeRecent
     * repeat this shape with their own ids and titles.
     */
    private fun composeForYou(feed: UserFeed): List<EpoxyModel<*>> {
        val restaurants = feed.personalizedRestaurants ?: return emptyList()
        return mutableListOf<EpoxyModel<*>>().apply {
            if (restaurants.isNotEmpty()) {
                add(
                    TitleModel_()
                        .id("foryou-title")
                        .title(Title.FOR_YOU)
                )
                // Cards report through the carousel click callback, unlike rows in the main list.
                val carouselModel = CarouselModel_()
                    .id("foryou-carousel")
                    .models(restaurants.map { item ->
                        RestaurantCarouselModel_()
                            .id(item.id)
                            .item(item)
                            .listener { _ -> listener.onRestaurantClickedCarousel(item) }
                    })
                add(snapToStart(carouselModel))
            }
        }
    }

    private fun composePromo(feed: UserFeed): List<EpoxyModel<*>> {
        val restaurants = feed.promoRestaurants ?: return emptyList()
        return mutableListOf<EpoxyModel<*>>().apply {
            if (restaurants.isNotEmpty()) {
                add(
                    TitleModel_()
                        .id("promo-title")
                        .title(Title.SPECIAL_OFFERS)
                )
                val carouselModel = CarouselModel_()
                    .id("promo-carousel")
                    .models(restaurants.map { item ->
                        RestaurantCarouselModel_()
                            .id(item.id)
                            .item(item)
                            .listener { _ -> listener.onRestaurantClickedCarousel(item) }
                    })
                add(snapToStart(carouselModel))
            }
        }
    }

    private fun composeRecent(feed: UserFeed): List<EpoxyModel<*>> {
        val restaurants = feed.recentRestaurants ?: return emptyList()
        return mutableListOf<EpoxyModel<*>>().apply {
            if (restaurants.isNotEmpty()) {
                add(
                    TitleModel_()
                        .id("recent-title")
                        .title(Title.RECENT)
                )
                val carouselModel = CarouselModel_()
                    .id("recent-carousel")
                    .models(restaurants.map { item ->
                        RestaurantCarouselModel_()
                            .id(item.id)
                            .item(item)
                            .listener { _ -> listener.onRestaurantClickedCarousel(item) }
                    })
                add(snapToStart(carouselModel))
            }
        }
    }

    /**
     * The banner model is handed fragmentCallback, which exposes a fragment manager, lifecycle and
     * coroutine scope.
     */
    private fun composeBanners(feed: UserFeed): List<EpoxyModel<*>> {
        val cityBanners = feed.banners ?: return emptyList()
        return mutableListOf<EpoxyModel<*>>().apply {
            if (cityBanners.isNotEmpty()) {
                add(
                    MultiBannerModel_()
                        .id("banners-${UUID.randomUUID()}}")
                        .fragmentCallback(fragmentCallback)
                        .banners(cityBanners)
                )
            }
        }
    }

    private fun composeSearchTitle(hasResult: Boolean, searchAmount: Int): EpoxyModel<*> {
        return if (hasResult) {
            // searchAmount is at least 1 here because hasResult means the list is non-empty, so
            // else covers 10 and more; for example, 7 gives SEARCH_RESULT_TEN.
            val string: Title = when (searchAmount) {
                1 -> Title.SEARCH_RESULT_ONE
                in 2..9 -> Title.SEARCH_RESULT_TEN
                else -> Title.SEARCH_RESULT_TEN_PLUS
            }
            TitleModel_()
                .id("all-title")
                .title(string)
                .amount(searchAmount)
        } else {
            // Empty results show a subtitle bound to emptyStateAlpha. It reuses the all-title id,
            // so the title and subtitle never appear together.
            SubtitleModel_()
                .id("all-title")
                .emptyStateAlpha(emptyStateAlpha)
                .subtitle(Subtitle.NO_RESTAURANTS)
        }
    }

    /**
     * Scrolls the carousel back to its first item whenever it is bound.
     */
    private fun snapToStart(carouselModel: CarouselModel_): EpoxyModel<*> {
        // Runs on each bind, so a recycled or rebuilt carousel resets without animation. The cast
        // holds because Epoxy carousels are RecyclerViews.
        return carouselModel.onBind { _, view, _ ->
            (view as RecyclerView).scrollToPositionSmooth(0, instant = true)
        }
    }

    /**
     * FEED shows personalized blocks and the banner; SEARCH shows a result-count title instead.
     */
    enum class Mode {
        FEED,
        SEARCH
    }
}
