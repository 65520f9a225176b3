package com.zenvara.client.clean.presentation.fragment.discovery.feed

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.app.App
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.presentation.fragment.bindBadgeBinding
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.isConnected
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import com.zenvara.client.ext.setDebouncedClickListener
import app.ui.binding.setBackgroundColorHex
import app.ui.binding.loadRestCover
import java.text.DecimalFormat
import java.util.Locale
import org.threeten.bp.ZonedDateTime

@EpoxyModelClass
abstract class RestaurantCarouselModel : EpoxyModelWithHolder<RestaurantCarouselHolder>() {

    /**
     * hash = false leaves these out of Epoxy's model equality, so a change only to item or
     * listener does not by itself trigger a rebind.
     */
    @EpoxyAttribute(hash = false)
    lateinit var item: RestaurantItem

    @EpoxyAttribute(hash = false)
    lateinit var listener: (Int) -> Unit

    override fun bind(holder: RestaurantCarouselHolder) = with(holder.binding) {
        ivCover.loadRestCover(
            item.image, item.addressAvailTime.isNullOrEmpty() ||
                    ZonedDateTime.parse(item.addressAvailTime).J(ZonedDateTime.now()) ||
                    item.isPaused
        )

        // Uses the same non-type predicate as the visibility check below.
        flPromoBadge.setBackgroundColorHex(item.badges?.firstOrNull { !it.isType }?.color)

        tvOpenTime.text = item.addressAvailTime?.let { availTime ->
            val res = App.instance.resources
            val time = ZonedDateTime.parse(availTime)
            val nowTime = ZonedDateTime.f0(time.I())
            when {
                nowTime.J(time) && item.isPaused -> res.getString(R.string.available_later)
                time.isTodayAt(nowTime) -> res.getString(R.string.available_from, time.formatTime())
                time.isTomorrowAt(nowTime) -> res.getString(R.string.available_from_n_tomorrow, time.formatTime())
                else -> res.getString(R.string.available_from_n, time.formatTime(), time.formatDate())
            }
        }

        tvTitle.text = item.title

        val availTime = item.addressAvailTime
        // Same condition as the setImage call above; keep the two in step. isNullOrEmpty
        // short-circuits, so parse runs only on a non-empty string.
        tvOpenTime.isGone = !(availTime.isNullOrEmpty() ||
                ZonedDateTime.parse(availTime).J(ZonedDateTime.now()) ||
                item.isPaused)

        flPromoBadge.isVisible = item.badges?.any { !it.isType } == true

        // At least one "$", e.g. priceRating 0 gives "$". Type badge titles are lowercased,
        // capitalized and joined; none adds nothing.
        tvPriceCategory.text =
            "\$".repeat(maxOf(item.priceRating, 1)) +
                " \u2B1D " +
                item.category +
                " ${item.badges?.filter { it.isType }?.map { it.title.lowercase(Locale.getDefault()).capitalize() }
                    ?.let { if (it.isNotEmpty()) "\u2B1D ${it.joinToString()} " else "" } ?: ""}"

        vBadgeDistance.vBadgeDistanceContent.isVisible = item.distance?.getDistance() != null

        root.setDebouncedClickListener {
            listener.invoke(item.id)
        }

        with(root.context) {
            val distance = item.distance
            // The badge shows only when connected and getDistance returns non-null; both other
            // paths hide it.
            if (isConnected() && distance != null) {
                if (distance.getDistance() != null) {
                    bindBadgeBinding(
                        vBadgeDistance,
                        rightImageId = if (distance.isImgNeeded) R.drawable.ic_walk_10_x_16 else 0,
                        centerText = if (distance.isImgNeeded) " ${distance.getDistance()}" else distance.getDistance()!!,
                        textSize = 13,
                        strokeColor = R.color.light_grey_c,
                        marginBetweenImageAndText = 1.dpToPx(),
                        rightDrawPadding = 1.dpToPx()
                    )
                    vBadgeDistance.root.isVisible = true
                } else vBadgeDistance.root.isGone = true
            } else vBadgeDistance.root.isGone = true

            bindBadgeBinding(
                vBadgePrepTime,
                rightImageId = R.drawable.ic_dish_16,
                centerText = root.resources.getQuantityString(R.plurals.minutes,
                    item.lagTime,
                    item.preparationTime ),
                textSize = 13,
                strokeColor = R.color.light_grey_c,
                marginBetweenImageAndText = 1.dpToPx(),
                rightDrawPadding = 1.dpToPx()
            )
        }
    }

    private fun RestaurantDistance.getDistance(): String? {

        // Countries that use imperial units get feet and miles
        val isMetric = Locale.getDefault().country.uppercase(Locale.getDefault()) !in setOf("US", "LR", "GB", "UK", "MM")
        val distance = if (isMetric) meters else foots
        // Meters per kilometer and feet per mile.
        val defaultValue = if (isMetric) 1000 else 5280
        return when {
            // Farther than 100 units is hidden (null). Metric: over 100,000 m (100 km). Imperial:
            // over 528,000 ft (100 mi). A null hides the distance badge.
            distance > 100 * defaultValue -> null
            // Zero minutes shows as "1 min", so "0 min" never appears.
            minutes == 0 -> "1 min"
            minutes < 60 -> "$minutes min"
            else ->
                if (isMetric) {
                    when {
                        // One decimal place, e.g. 2500 m gives "2.5 km". The comma swap keeps a
                        // dot in locales whose decimal separator is a comma.
                        distance >= defaultValue -> DecimalFormat("##.#").format(distance.toDouble() / defaultValue).replace(",", ".") + ' ' + "km"
                        else -> "$distance m"
                    }
                } else {
                    when {
                        distance >= defaultValue -> DecimalFormat("##.#").format(distance.toDouble() / defaultValue).replace(",", ".") + ' ' + "mi"
                        else -> "$distance ft"
                    }
                }

        }
    }
}
