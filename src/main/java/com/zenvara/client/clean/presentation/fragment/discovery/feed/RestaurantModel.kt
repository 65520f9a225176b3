package com.zenvara.client.clean.presentation.fragment.discovery.feed

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.R
import com.zenvara.client.app.App
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.presentation.fragment.bindBadgeBinding
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.isConnected
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.RobotoFont
import app.ui.binding.loadPlaceCover
import java.text.DecimalFormat
import java.util.Locale
import org.threeten.bp.ZonedDateTime

abstract class RestaurantModel : EpoxyModelWithHolder<RestaurantHolder>() {

    lateinit var item: RestaurantItem
    lateinit var listener: (Int) -> Unit

    override fun bind(holder: RestaurantHolder) = holder.binding.run {

        ivCover.loadPlaceCover(
            url = item.image,
            hasOverlay = (
                    item.addressAvailTime.isNullOrEmpty() ||
                            ZonedDateTime.parse(item.addressAvailTime).J(
                                ZonedDateTime.now()
                            )
                            || item.isPaused
                    )
        )
        tvOpenTime.text = item.run {
            val resources = App.instance.resources
            addressAvailTime?.let {
                val time = ZonedDateTime.parse(it)
                val now = ZonedDateTime.f0(time.I())
                when {
                    now.J(time) && isPaused -> resources.getString(R.string.available_later)
                    time.isTodayAt(now) -> resources.getString(R.string.available_from, time.formatTime())
                    time.isTomorrowAt(now) -> resources.getString(R.string.available_from_n_tomorrow, time.formatTime())
                    else -> resources.getString(R.string.available_from_n, time.formatTime(), time.formatDate())
                }
            }
        }
        tvTitle.text = item.title
        tvOpenTime.isVisible = !(
            !item.addressAvailTime.isNullOrEmpty() &&
                    !ZonedDateTime.parse(item.addressAvailTime)
                        .J((ZonedDateTime.now()))
                    && !item.isPaused
        )

        var priceCategory = "$"

        if (1 < item.priceRating)
            for (x in 1 until item.priceRating)
                priceCategory += "$"

        val categories = item.badges
            ?.filter { it.isType }
            ?.map { it.title.toLowerCase(Locale.getDefault()).capitalize() }

        priceCategory += " ⬝ ${item.category} ${if (categories.isNullOrEmpty()) "" else "⬝ ${categories.joinToString()} "}"

        tvPriceCategory.text = priceCategory

        root.setDebouncedClickListener { listener.invoke(item.id) }

        //bind promos
        val context = root.context
        val resources = root.resources
        with(item.badges?.firstOrNull { !it.isType }) {
            this?.let {
                bindBadgeBinding(
                    context,
                    vBadgePromo,
                    text = it.title.toUpperCase(Locale.getDefault()),
                    textSize = 11,
                    textColor = resources.getColorCompat(R.color.white),
                    font = RobotoFont.BOLD,
                    setColorAsBackground = true,
                    colorRes = it.color,
                    marginTop = 3.dpToPx(),
                    marginBottom = 3.dpToPx()
                )
                vBadgePromo.root.isVisible = true
            } ?: run { vBadgePromo.root.isVisible = false }
        }

        item.distance?.run {
            if (context.isConnected()) {
                getDistanceText()?.let {
                    bindBadgeBinding(
                        context,
                        vBadgeDistance,
                        icon = if (isImgNeeded) R.drawable.ic_walk_10_x_16 else null,
                        text = if (isImgNeeded) " " + getDistanceText() else getDistanceText()!!,
                        textSize = 13,
                        backgroundColor = R.color.light_grey_c,
                        marginTop = 1.dpToPx(),
                        marginBottom = 1.dpToPx()
                    )
                    vBadgeDistance.root.isVisible = true
                } ?: run { vBadgeDistance.root.isVisible = false }
            }
            else {
                vBadgeDistance.root.isVisible = false
            }
        } ?: run { vBadgeDistance.root.isVisible = false }
        bindBadgeBinding(
            context,
            vBadgePrepTime,
            icon = R.drawable.ic_dish_16,
            text = resources.getQuantityString(
                R.plurals.minutes,
                item.lagTime,
                item.preparationTime
            ),
            textSize = 13,
            backgroundColor = R.color.light_grey_c,
            marginTop = 1.dpToPx(),
            marginBottom = 1.dpToPx()
        )
    }

    override fun getDefaultLayout(): Int {
        return R.layout.list_feed_restaurant_item
    }

    private fun RestaurantDistance.getDistanceText(): String? {
        // Imperial units for these countries, metric elsewhere
        val isMetric = when (Locale.getDefault().country.toUpperCase(Locale.getDefault())) {
            "GB", "LR", "MM", "UK", "US" -> false
            else -> true
        }
        val distance = if (isMetric) meters else foots
        val unitSize = if (isMetric) 1000 else 5280
        return when {
            distance > unitSize * 100 -> null
            minutes == 0 -> "1 min"
            minutes < 60 -> "$minutes min"
            else -> {
                val bigUnit = if (isMetric) "km" else "mi"
                val smallUnit = if (isMetric) "m" else "ft"
                if (distance >= unitSize) {
                    val distanceFractional = distance.toDouble() / unitSize
                    DecimalFormat("##.#").format(distanceFractional).replace(",", ".") + " " + bigUnit
                } else {
                    "$distance $smallUnit"
                }
            }
        }
    }
}
