/*
 * Epoxy model that draws one order-history row in one of two layouts: an upcoming order with a
 * progress bar, or a past order with its total, menu text and reorder actions. OrderHolder
 * receives the listener when it is created. Each bind copies the item into the holder and then
 * sets every view that the other branch changes, because Epoxy reuses holders across rows.
 */
package com.zenvara.client.clean.presentation.fragment.orders.renderers

import android.view.ViewParent

import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.core.ext.setStrikeThrough
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.ext.setTextSizeDimen
import com.zenvara.client.core.models.history.AddressStatus
import com.zenvara.client.ColorResources
import com.zenvara.client.DimenResources
import com.zenvara.client.LayoutResources

import app.ui.binding.loadPlaceCover

@EpoxyModelClass
abstract class OrderRenderer : EpoxyModelWithHolder<OrderHolder>() {

    companion object {

        /**
         * Speed passed to setCycled when the status progress has no span.
         */
        const val SPEED_IN_SECONDS = 3
    }

    @field:EpoxyAttribute
    lateinit var item: HistoryItemUI
    /**
     * DoNotHash leaves the listener out of the model's equals and hashCode, so a new listener
     * instance alone does not mark the model as changed.
     */
    @field:EpoxyAttribute(
        EpoxyAttribute.Option.DoNotHash
    )
    lateinit var listener: Listener

    override fun getDefaultLayout(): Int = LayoutResources.list_order_item

    /**
     * The listener is fixed here once per holder, and that holder's click lambdas keep using it
     * for every item bound to the view later.
     */
    override fun createNewHolder(parent: ViewParent): OrderHolder {
        return OrderHolder(listener)
    }

    override fun bind(holder: OrderHolder) {
        holder.item = item
        with(holder.binding) {

            tvOrderTotal.isVisible = !holder.item.isUpcoming
            ivRestaurantImg.loadPlaceCover(holder.item.addressImage, false)
            tvOrderType.text = holder.item.orderTypeText

            if (holder.item.isUpcoming) {
                tvOrderCanceled.isVisible = false
                vProgressBar.isVisible = true
                tvOrderType.isVisible = true
                vProgressBar.setColorMode(holder.item.colorMode)
                val span = holder.item.status.progress.span
                // A null span selects the cycled animation between from and to at
                // SPEED_IN_SECONDS. A span selects setDefault, which also receives the status
                // timestamp as its start.
                if (span == null) {
                    vProgressBar.setCycled(
                        progressFrom = holder.item.status.progress.from,
                        progressTo = holder.item.status.progress.to,
                        speedInSeconds = SPEED_IN_SECONDS
                    )
                } else {
                    vProgressBar.setDefault(
                        progressFrom = holder.item.status.progress.from,
                        progressTo = holder.item.status.progress.to,
                        spanInSec = span,
                        startTimestamp = holder.item.status.timestamp
                    )
                }
                tvOrderStatus.text = holder.item.status.title
                tvOrderStatusSubtitle.setTextSizeDimen(DimenResources.text_size_15)
                tvOrderStatusSubtitle.text = holder.item.status.subtitle
                // Upcoming orders hide every action and the menu text. These views are set
                // explicitly because a reused view may still show them from a past order.
                bReorder.isVisible = false
                bUnavailable.isVisible = false
                bViewMenu.isVisible = false
                tvMenu.isVisible = false
            } else {
                tvOrderStatus.text = holder.item.addressName
                vProgressBar.isVisible = false
                tvMenu.isVisible = true
                tvMenu.text = holder.item.menuText
                tvOrderType.isVisible = false
                tvOrderTotal.text = holder.item.orderTotalPrice
                tvOrderStatusSubtitle.setTextSizeDimen(DimenResources.text_size_13)
                tvOrderStatusSubtitle.text = holder.item.orderStatusSubtitle
                // A null isCancelled counts as not canceled.
                val isCanceled = holder.item.status.isCancelled == true
                tvOrderCanceled.isVisible = isCanceled
                // Colour and strike-through are applied in both outcomes, so the grey, struck-out
                // total of a canceled row does not carry over to the next row bound to this view.
                tvOrderTotal.setTextColorRes(
                    if (isCanceled) ColorResources.mid_grey else ColorResources.black
                )
                tvOrderTotal.setStrikeThrough(isCanceled)
                bUnavailable.text = holder.item.unavailableText
                // Exactly one of these two buttons shows: when isAnyMenuAvailable is false,
                // bUnavailable appears and bReorder is hidden.
                bUnavailable.isVisible = !holder.item.isAnyMenuAvailable
                bReorder.isVisible = holder.item.isAnyMenuAvailable
                // Only UNAVAILABLE hides the menu button, and every other AddressStatus keeps it
                // visible.
                bViewMenu.isVisible =
                    holder.item.addressStatus != AddressStatus.UNAVAILABLE
            }
        }
    }

    interface Listener {

        fun onViewMenuClick(item: HistoryItemUI)
        fun onReorderClick(item: HistoryItemUI)
        fun onOrderClick(item: HistoryItemUI)
    }
}
