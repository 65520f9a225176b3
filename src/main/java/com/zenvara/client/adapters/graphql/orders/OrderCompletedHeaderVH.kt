/*
 * Binds one completed order's header row in a RecyclerView: restaurant name and address, call and
 * directions actions, close date, order type and number, a feedback area and a distance badge.
 * bind is the only public entry point, and the private helpers run from it. It picks one of three
 * feedback states: hide the feedback views, show a small badge for feedback already given, or show
 * the experience prompt. The last distance badge is kept in a field so that rebinding a recycled
 * holder removes it before adding a new one.
 */
package com.zenvara.client.adapters.graphql.orders

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.setBackgroundColorRes
import com.zenvara.client.R
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.history.FeedbackType
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.presentation.fragment.addBadgeToFlowContainer
import com.zenvara.client.clean.presentation.fragment.composeTextBadge
import com.zenvara.client.ext.bindDirections
import com.zenvara.client.ext.bindPhoneDial
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.setDebouncedClickListener
import databinding.OrderCompletedHeaderBinding
import java.text.DecimalFormat
import java.util.Locale
import logging.Logger
import org.threeten.bp.ZonedDateTime

class OrderCompletedHeaderVH(
    private val binding: OrderCompletedHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Badge view last added to flBadges, or null when none is shown; lets the next
     * addDistanceBadge call detach it.
     */
    private var distanceBadge: View? = null

    /**
     * Parses the same zoned timestamp twice, once for the date part and once for the time part; an
     * unparsable string throws here.
     */
    private fun formatTimestamp(timestamp: String): String {
        return ZonedDateTime.parse(timestamp).formatDate() +
                " at " +
                ZonedDateTime.parse(timestamp).formatTime()
    }


    private fun addDistanceBadge(distance: RestaurantDistance?) {
        // Removing the previous badge first stops recycled holders from stacking badges on each
        // bind.
        distanceBadge?.let { (it.parent as? ViewGroup)?.removeView(it) }
        distanceBadge = null
        val distanceText = distance?.let {
            // Countries using imperial units
            val metricSystem = !listOf("US", "LR", "MM", "GB", "UK").contains(
                Locale.getDefault().country.uppercase(Locale.getDefault())
            )
            val distance = if (metricSystem) it.meters else it.foots
            val unit = if (metricSystem) 1000 else 5280
            // Beyond 100 units (100 km, or 100 × 5280 ft) no badge is shown; for example 150000 m
            // gives null.
            if (distance <= 100 * unit) {
                // Under an hour the walking time is shown, with 0 shown as "1 min". From 60
                // minutes the distance is shown instead: 4300 m gives 4300 / 1000 = "4.3 km", and
                // 800 m gives "800 m". The comma replace forces a dot in locales that format
                // decimals with a comma.
                when {
                    it.minutes == 0 -> "1 min"
                    it.minutes < 60 -> "${it.minutes} min"
                    else -> {
                        val unitMetric = if (metricSystem) "km" else "mi"
                        val unitShortMetric = if (metricSystem) "m" else "ft"
                        if (distance >= unit)
                            "${DecimalFormat("##.#").format(distance.toDouble() / unit).replace(",", ".")} $unitMetric"
                        else
                            "$distance $unitShortMetric"
                    }
                }
            } else null
        }

        // The walk icon and a leading space are added only when isImgNeeded is true.
        distanceText?.let {
            binding.flBadges.addBadgeToFlowContainer(
                binding.root.context.composeTextBadge(
                    iconRes = if (distance?.isImgNeeded == true) R.drawable.ic_walk_10_x_16 else null,
                    title = if (distance?.isImgNeeded == true) " $distanceText" else distanceText,
                    colorBgRes = R.color.light_grey_c,
                    paddingHor = 2.dpToPx(),
                    paddingVer = 2.dpToPx()
                ).also { badge -> distanceBadge = badge },
                marginEnd = 24.dpToPx()
            )
        }
    }


    /**
     * feedbackId picks both the icon and the index into feedback_badge_txt, so it must be a valid
     * index of that array.
     */
    private fun showFeedbackBadge(feedbackId: Int) {
        val iconRes = when (feedbackId) {
            0 -> R.drawable.ic_smile_0_1
            1 -> R.drawable.ic_smile_1_1
            else -> R.drawable.ic_smile_2_1
        }
        binding.vFeedbackSmall.apply {
            background.setBackgroundColorRes(R.color.light_grey_c)
            tvFeedback.text = binding.root.context.resources.getStringArray(R.array.feedback_badge_txt)[feedbackId]
            ivIcon.isVisible = iconRes != 0
            ivIcon.setImageResource(iconRes)
        }
        showFeedbackBlock(true, false)
    }


    /**
     * badge toggles the small feedback badge and experience toggles the ivExperience prompt;
     * passing false for both hides both.
     */
    private fun showFeedbackBlock(badge: Boolean, experience: Boolean) {
        Logger.debug("JJJ showFeedbackBlock badge=$badge, experience=$experience")
        binding.vFeedbackSmall.root.isVisible = badge
        binding.ivExperience.isVisible = experience
    }


    @SuppressLint("SetTextI18n")
    fun bind(historyOrder: HistoryOrder, distance: RestaurantDistance?, clickListener: OrdersAdapter.OrderClickListener) {
        // When closedTime is null the date view is hidden and its text is left as it was.
        binding.tvOrderDate.isVisible = historyOrder.closedTime != null
        binding.tvRestaurantTitle.text = historyOrder.address.title
        binding.tvAddress.text = historyOrder.address.address
        binding.ivCallRestaurant.bindPhoneDial(historyOrder.address.phone)
        binding.ivNavigateRestaurant.bindDirections("${historyOrder.address.latLng?.latitude ?: ""},${historyOrder.address.latLng?.longitude}")
        historyOrder.closedTime?.let {
            binding.tvOrderDate.text = formatTimestamp(it)
        }

        // Any order type other than PICKUP is labelled as dine in.
        val typeInfo = when (historyOrder.orderType == OrderType.PICKUP) {
            true -> binding.root.context.getString(R.string.pickup)
            false -> binding.root.context.getString(R.string.dine_in)
        }
        binding.tvOrderNumber.text = binding.root.context.getString(R.string.past_order_number, typeInfo, historyOrder.uid)

        binding.tvTitleQuestion.text = "${historyOrder.address.title}?"

        // Cancellation is checked first, so a cancelled order hides the feedback views even if it
        // has feedback. Feedback with a null or unlisted type leaves the visibility from the
        // previous bind unchanged.
        when {
            historyOrder.status.isCancelled == true -> showFeedbackBlock(false, false)
            historyOrder.hasFeedback() -> when (historyOrder.feedback?.type) {
                FeedbackType.POSITIVE -> showFeedbackBadge(0)
                FeedbackType.NEUTRAL -> showFeedbackBadge(1)
                FeedbackType.NEGATIVE -> showFeedbackBadge(2)
                FeedbackType.CANCEL -> showFeedbackBlock(false, false)
                else -> {}
            }
            !historyOrder.hasFeedback() -> showFeedbackBlock(false, true)
        }

        // Listeners are set again on each bind so they capture the current order's id.
        binding.ivIcon1.setDebouncedClickListener { clickListener.onFeedbackClickListener(FeedbackType.POSITIVE, historyOrder.id) }
        binding.ivIcon2.setDebouncedClickListener { clickListener.onFeedbackClickListener(FeedbackType.NEUTRAL, historyOrder.id) }
        binding.ivIcon3.setDebouncedClickListener { clickListener.onFeedbackClickListener(FeedbackType.NEGATIVE, historyOrder.id) }

        // The labels under the three icons come from the same array as the small badge, in
        // positive, neutral, negative order.
        val feedbackArray = binding.root.context.resources.getStringArray(R.array.feedback_badge_txt)
        binding.tvBadge1.text = feedbackArray[0]
        binding.tvBadge2.text = feedbackArray[1]
        binding.tvBadge3.text = feedbackArray[2]

        // Runs last and replaces any distance badge left over from a previous bind.
        addDistanceBadge(distance)
    }
}
