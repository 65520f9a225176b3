/*
 * Turns one order-history record into the ready-to-show row model for the orders list.
 * convertInput checks the record, maps the raw statuses and order type, and then fills each
 * display field from the private helpers. isAnyMenuAvailable and opensAt both parse the address
 * opening time and compare it with the current moment in that time's own zone. Text comes from
 * ResStorage, so the output depends on the current resources.
 */
package com.zenvara.client.clean.presentation.fragment.orders.mappers

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.history.AddressStatus
import com.zenvara.client.core.models.history.OrderStatus
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.network.history.toAddressStatus
import com.zenvara.client.core.models.network.history.HistoryItemDto
import com.zenvara.client.core.models.network.history.toOrderStatus
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import com.zenvara.client.views.CycledProgressBar
import org.threeten.bp.ZonedDateTime

class HistoryItemConverter(
	private val resStorage: ResStorage
) : Converter<HistoryItemDto, HistoryItemUI> {

	/**
	 * Fails fast with IllegalStateException when the address or its image list is null. An empty
	 * image list also throws, from first().
	 */
	override fun convertInput(input: HistoryItemDto): HistoryItemUI {
		checkNotNull(input.address) { "Address is missing" }
		val address = input.address!!
		val image = address.images?.first() ?: error("Address image must be provided")
		
		val statusShort = input.status
		val addressStatus = address.status.toAddressStatus()
		val orderStatus = statusShort.toOrderStatus()
		
		val orderType = input.orderType.toOrderType()
		
		// items may be null on input and becomes an empty list, so menuText is then an empty
		// string. The subtitle parses the status timestamp, so a malformed value throws here.
		return HistoryItemUI(
			id = input.id,
			addressId = address.id,
			addressName = address.title,
			addressStatus = addressStatus,
			addressImage = image,
			items = input.items.orEmpty(),
			addressAvailTime = input.addressAvailTime,
			createdTime = input.createdTime,
			orderType = orderType,
			menuId = input.menuId,
			menuAvailTime = input.menuAvailTime,
			total = input.total,
			status = orderStatus,
			isUpcoming = orderStatus.isUpcoming(),
			isAnyMenuAvailable = isAnyMenuAvailable(addressStatus, input.addressAvailTime, address.isPaused),
			colorMode = orderStatus.getColorMode(),
			orderTypeText = resStorage.getString(StringResources2.order_upcoming_item_type, orderType.jsonName.capitalize(), address.title),
			unavailableText = opensAt(input.addressAvailTime, address.isPaused),
			orderStatusSubtitle = orderStatus.timestamp.toString().formatServedTimeAndTypeString(orderType),
			orderTotalPrice = input.total.formatPercentPrimary(),
			menuText = input.items.orEmpty().joinToString(", "),
			isPaused = address.isPaused
		)
	}
	
	/**
	 * An unknown served flag counts as not served. The cancelled flag must be exactly false, so an
	 * unknown one is not upcoming.
	 */
	private fun OrderStatus.isUpcoming() = (isServed != true && isCancelled == false)

	/**
	 * The border is inclusive: a progress start of 95 gives RED, and 96 gives GREEN.
	 */
	private fun OrderStatus.getColorMode(): CycledProgressBar.ColorMode =
		if (progress.from <= COLOR_CHANGE_BORDER) CycledProgressBar.ColorMode.RED else CycledProgressBar.ColorMode.GREEN

	/**
	 * The checks are ordered from cheapest to costliest, so a paused or unavailable address never
	 * has its time parsed.
	 */
	private fun isAnyMenuAvailable(addressStatus: AddressStatus, availTime: String?, isPaused: Boolean): Boolean {
		if (isPaused) {
			return false
		}
		if (addressStatus == AddressStatus.UNAVAILABLE) {
			return false
		}
		if (availTime.isNullOrEmpty()) {
			return false
		}
		// Parsing throws on a non-ISO string. Taking now in the parsed zone keeps the day
		// comparisons in the address's own zone.
		val openTime = ZonedDateTime.parse(availTime)
		val now = ZonedDateTime.now(openTime.zone)

		// A time already past still counts when isTodayAt matches the current day. Otherwise it
		// must lie in the future.
		return openTime.isTodayAt(now) || openTime.isAfter(now)
	}

	/**
	 * An empty time gives the generic unavailable text. A paused address that has not opened yet
	 * gets the "later" text before any day check runs.
	 */
	private fun opensAt(availTime: String?, isPaused: Boolean): String {
		if (availTime.isNullOrEmpty()) {
			return resStorage.getString(StringResources2.order_unavailable_address)
		}
		val openTime = ZonedDateTime.parse(availTime)
		val now = ZonedDateTime.now(openTime.zone)
		
		if (now.isBefore(openTime) && isPaused) {
			return resStorage.getString(StringResources2.available_later)
		}

		return when {
			openTime.isTodayAt(now) ->
				resStorage.getString(
					StringResources2.available_from,
					openTime.formatTime()
				)

			openTime.isTomorrowAt(now) -> resStorage.getString(
				StringResources2.available_tomorrow,
			)

			else -> resStorage.getString(
				StringResources2.available_from_n,
				openTime.formatTime(),
				openTime.formatDate()
			)
		}
	}

	/**
	 * The receiver must be a parseable zoned date-time. The result is the formatted date, a
	 * separator and the capitalized order type name.
	 */
	private fun String.formatServedTimeAndTypeString(type: OrderType): String {
		val servedTime = ZonedDateTime.parse(this).formatDate()
		return "$servedTime \u2b1d ${type.jsonName.capitalize()}"
	}

	companion object {
		// Progress value at or below which the progress bar is shown in red
		const val COLOR_CHANGE_BORDER = 95 
	}
}
