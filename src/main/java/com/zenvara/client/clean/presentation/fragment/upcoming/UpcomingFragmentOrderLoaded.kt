/*
 * Renders a loaded history order on the upcoming-order screen. Served or cancelled orders send the
 * user to the completed view instead. Other orders are stored on the fragment, and the bottom
 * sheet's texts, prices and visibilities are filled. Directions and call handlers are then bound,
 * and map, badges, promo, survey and notification-permission setup run last.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.zenvara.client.OrdersActivity
import com.zenvara.client.R
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.history.AddressStatus
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.ext.setDebouncedClickListener
import logging.AppLogger

suspend fun UpcomingFragment.onOrderLoaded(order: HistoryOrder) {
    AppLogger.log("XYZ onOrderLoaded order=$order")
    // The order is stored before any early return, so the fragment holds the latest order even
    // when navigating away.
    this.order = order
    // The status flags are nullable and only an explicit true counts, so null behaves like false.
    if (order.status.isServed == true || order.status.isCancelled == true) {
        // Popping up to nav_orders with inclusive also removes that destination, so going back
        // from the completed screen does not land here.
        findNavController().navigateSafely(
            UpcomingFragmentDirections.navActionUpcomingToCompleted(order.id),
            navOptions { popUpTo(R.id.nav_orders) { inclusive = true } })
        return
    } else if (order.status.isServed == true) {
        return
    }
    if (order.status.isCancelled == true) requireActivity().onBackPressedDispatcher.onBackPressed()
    binding.viewInclude.bottomSheet.visibility = View.VISIBLE
    binding.statusToolbarText.text = order.status.title
    binding.detailedAddress.text = order.address.detailedAddress
    binding.viewInclude.orderStatusTitleText.text = order.status.title
    binding.viewInclude.orderStatusSubtitleText.text = order.status.subtitle
    binding.viewInclude.restaurantNameText.text = order.address.title
    binding.viewInclude.restaurantAddressText.text = order.address.address
    binding.viewInclude.restaurantAddressDetailedText.text = order.address.detailedAddress
    binding.viewInclude.specialInstructionsContentText.text = order.comments
    binding.viewInclude.serviceNotesText.text = order.serviceNotes
    binding.viewInclude.cancelOrderText.visibility =
        if (order.status.isCancellable == true) View.VISIBLE else View.GONE
    // The table size row is hidden for pickup orders or when tableSize is null; a non-pickup order
    // with tableSize 4 shows it.
    binding.viewInclude.tableSizeGroup.visibility =
        if (order.orderType == OrderType.PICKUP || order.tableSize == null) View.GONE else View.VISIBLE
    binding.viewInclude.commentGroup.visibility =
        if (order.comments?.isNotEmpty() == true) View.VISIBLE else View.GONE
    // The tip title and price use the same rule, so a zero tip hides both labels.
    binding.viewInclude.tipPriceText.visibility =
        if (order.tip > 0) View.VISIBLE else View.GONE
    binding.viewInclude.tipTitleText.visibility =
        if (order.tip > 0) View.VISIBLE else View.GONE
    binding.viewInclude.callIcon.visibility = View.VISIBLE
    binding.viewInclude.phoneIcon.visibility = View.VISIBLE
    binding.viewInclude.serviceNotesText.visibility =
        if (order.serviceNotes != null) View.VISIBLE else View.GONE
    binding.getDirectionsContainer.setDebouncedClickListener(GetDirectionsPrimary(this, order))
    binding.viewInclude.navigateIcon.setDebouncedClickListener(
        GetDirectionsSecondary(this, order)
    )
    binding.viewInclude.subtotalPriceText.text = formatPercentPrimary(order.subtotal)
    binding.viewInclude.taxPriceText.text = formatPercentPrimary(order.taxTotal)
    binding.viewInclude.tipPriceText.text = formatPercentPrimary(order.tip)
    binding.viewInclude.totalPriceText.text = formatPercentPrimary(order.total)
    binding.viewInclude.callIcon.setDebouncedClickListener(
        CallPhoneAction(this, order)
    )
    binding.viewInclude.detailedAddressLayout.visibility =
        if (!order.address.detailedAddress.isNullOrEmpty()) View.VISIBLE else View.GONE
    setupOrder(order)
    setupMap(order.address)
    setPrepTimeBadge(order.address)
    // Travel time is shown only for available addresses. A known distance sets the badge directly;
    // otherwise the view model is asked for it by address id.
    if (order.addressStatus == AddressStatus.AVAILABLE) {
        order.address.distance?.let {
            setTravelTimeBadge(it)
        } ?: historyOrderVM.getDistanceById(order.address.id)
    }
    setupPromoButton()
    // The hosting activity is cast to OrdersActivity, so this fragment must run inside one.
    val shouldShowNps = (requireActivity() as OrdersActivity).showNps()
    // The survey starts only while the order is preparing and the activity allows it.
    if (order.status.isPreparing && shouldShowNps) npsVM.triggerSurvey()
    checkNotificationPermission(order.id)
}
