/*
 * Binds the header row of a past-order details list: restaurant name, address, call and map
 * buttons, closed time, order number and a feedback area. bind fills these from a HistoryOrder and
 * then shows one of three things: a recorded-feedback badge, a prompt with three rating icons, or
 * nothing for cancelled orders. Rating taps go to the adapter's FeedbackClickListener with the
 * order id. A distance badge is added last when a RestaurantDistance is given and lies within
 * range.
 */
package com.zenvara.client.adapters.orders

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastOrderHeaderBinding
import app.ui.binding.setBackgroundColorRes
import com.zenvara.client.ArrayResources
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.addBadgeToFlowContainer
import com.zenvara.client.clean.presentation.fragment.composeTextBadge
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.models.history.FeedbackType
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.ext.dialPhone
import com.zenvara.client.ext.openInMaps
import com.zenvara.client.ext.setDebouncedClickListener
import logging.AppLogger
import java.text.DecimalFormat
import java.util.Locale
import org.threeten.bp.ZonedDateTime

class OrderCompletedHeaderVH(private val binding: PastOrderHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

	/**
	 * Formats a zoned timestamp string as the date, then " at ", then the time, using the shared
	 * formatDate and formatTime extensions; parsing throws if the string is not a valid zoned
	 * date-time.
	 */
	private fun formatClosedTime(s: String): String {
		return String.format("%s at %s", ZonedDateTime.parse(s).formatDate(),
			ZonedDateTime.parse(s).formatTime())
	}

	private fun showDistanceBadge(distance: RestaurantDistance?) {
		if (distance == null) return

		val country = Locale.getDefault().country
		// 0 = metric units, 1 = imperial units
		val countryMeasure = when (country.uppercase(Locale.getDefault())) {
			"MM", "US", "UK", "GB", "LR" -> 1
			else -> 0
		}

		val distanceValue = if (countryMeasure == 0) distance.meters else distance.foots
		// The cap is 100 km in metres or 100 miles in feet; beyond it no badge is shown.
		val maxAllowedDistance = if (countryMeasure == 0) 1000 * 100 else 5280 * 100

		var time: String? = null

		if (distanceValue <= maxAllowedDistance) {
			when {
				distance.minutes == 0 -> time = "1 min"
				distance.minutes < 60 -> time = "${distance.minutes} min"
				// For trips of an hour or more the badge shows distance instead of time, e.g. 2500
				// metres becomes "2.5 km", while 800 metres stays "800 m".
				distance.minutes >= 60 -> {
					val measure = if (countryMeasure == 0) "km" else "mi"
					val miniMeasure = if (countryMeasure == 0) "m" else "ft"

					time = if (distanceValue >= if (countryMeasure == 0) 1000 else 5280) {
						"${DecimalFormat("##.#").format(distanceValue / if (countryMeasure == 0) 1000.0 else 5280.0).replace(",", ".")} $measure"
					} else {
						"$distanceValue $miniMeasure"
					}
				}
			}
		}

		// The walk icon, and a leading space before the text, are added only when the distance
		// asks for an image.
		time?.let {
			addBadgeToFlowContainer(
                    this.binding.badges,
                    composeTextBadge(
                            this.binding.root.context,
                            image = if (distance.isImgNeeded) DrawableResources.ic_walk_gray else null,
                            text = if (distance.isImgNeeded) " $it" else it,
                            backgroundColorRes = ColorResources.light_grey_c,
                            paddingTop = dpToPx(2),
                            paddingBottom = dpToPx(2),
                    ),
                    topMargin = dpToPx(24),
            )
		}
	}

	private fun showFeedbackResult(grade: Int) {
		with(binding.feedbackSmall) {
			layoutRoot.setBackgroundColorRes(ColorResources.light_grey_c)
			// grade picks both the badge text and the smile icon; bind passes 0 for positive, 1
			// for neutral and 2 for negative.
			title.text = binding.root.context.resources.getStringArray(ArrayResources.feedback_badge_txt)[grade]
			val resId = when (grade) {
				0 -> DrawableResources.ic_smile_0_1
				1 -> DrawableResources.ic_smile_1_1
				else -> DrawableResources.ic_smile_2_1
			}
			icon.visibility = View.VISIBLE
			icon.setImageResource(resId)
		}
		setFeedbackBlockVisibility(true, false)
	}

	private fun setFeedbackBlockVisibility(show: Boolean, showExperience: Boolean) {
		AppLogger.logger.debug("JJJ showFeedbackBlock badge=$show, experience=$showExperience")
		binding.feedbackSmall.root.visibility = if (show) View.VISIBLE else View.GONE
		binding.experienceLayout.visibility = if (showExperience) View.VISIBLE else View.GONE
	}

	fun bind(historyOrder: HistoryOrder,
	         distance: RestaurantDistance?,
			 clickListener: OrderDetailsAdapter.FeedbackClickListener) {
		// The date is hidden when there is no closed time, and in that case its text below is left
		// unset.
		binding.orderDate.visibility = if (historyOrder.closedTime != null) View.VISIBLE else View.GONE

		binding.restaurantName.text = historyOrder.address.title
		binding.restaurantAddress.text = historyOrder.address.address
		binding.callRestaurantIcon.setDebouncedClickListener {
			binding.root.context.dialPhone(historyOrder.address.phone)
		}
		binding.navigateRestaurantIcon.setDebouncedClickListener {
			binding.root.context.openInMaps(historyOrder.address.latLng)
		}

		historyOrder.closedTime?.let {
			binding.orderDate.text = formatClosedTime(it)
		}

		binding.orderNumber.text = binding.root.context.getString(if (historyOrder.orderType == OrderType.PICKUP) StringResources2.pickup_order_number else StringResources2.dine_in_order_number, historyOrder.uid)

		binding.expRestaurantName.text = "${historyOrder.address.title}?"
		when {
			// isCancelled is compared with true, so a null flag counts as not cancelled; cancelled
			// orders show neither the badge nor the prompt.
			historyOrder.status.isCancelled == true -> {
				setFeedbackBlockVisibility(false, false)
			}
			historyOrder.hasFeedback() -> {
				historyOrder.feedback?.let { feedback ->
					when (feedback.type) {
						FeedbackType.POSITIVE -> {
							showFeedbackResult(0)
						}
						FeedbackType.NEUTRAL -> {
							showFeedbackResult(1)
						}
						FeedbackType.NEGATIVE -> {
							showFeedbackResult(2)
						}
						// A CANCEL feedback hides the whole block, the same as a cancelled order.
						FeedbackType.CANCEL -> {
							setFeedbackBlockVisibility(false, false)
						}
						else -> {}
					}
				}
			}
			// Without feedback the rating prompt is shown, so the user can pick one of the three
			// icons below.
			!historyOrder.hasFeedback() -> {
				setFeedbackBlockVisibility(false, true)
			}
		}

		binding.icon1.setDebouncedClickListener {
			clickListener.onFeedbackClickListener(FeedbackType.POSITIVE, historyOrder.id)
		}
		binding.icon2.setDebouncedClickListener {
			clickListener.onFeedbackClickListener(FeedbackType.NEUTRAL, historyOrder.id)
		}
		binding.icon3.setDebouncedClickListener {
			clickListener.onFeedbackClickListener(FeedbackType.NEGATIVE, historyOrder.id)
		}
		// The icon labels reuse the badge text array, so it needs at least three entries in
		// positive, neutral, negative order.
		binding.root.context.resources.getStringArray(ArrayResources.feedback_badge_txt).let {
			binding.icon1Text.text = it[0]
			binding.icon2Text.text = it[1]
			binding.icon3Text.text = it[2]
		}

		showDistanceBadge(distance)
	}
}
