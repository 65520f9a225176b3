/*
 * Lays out the checkout list as a header row, then the order's items in reverse order, then a
 * footer row, and each kind has its own view holder. The visible items are rebuilt from the order,
 * minus the pre-check unavailable items and modifiers, at construction and whenever order or
 * preCheckInfo is set. Setters for data that the header or footer shows store the value and then
 * call notifyDataSetChanged, so callers change what is shown by assigning properties. The header
 * also gets a shared flow of selected indices, callbacks that edit that flow, and a callback that
 * stores the utensils quantity here.
 */
package com.zenvara.client.adapters.graphql.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.graphql.common.OrderExtrasComposer
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.clean.entity.order.TipOptionItem
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui.OnUnavailableActionListener
import kotlinx.coroutines.flow.MutableStateFlow
import logging.log
import databinding.CheckoutFooterBinding
import databinding.CheckoutHeaderBinding
import databinding.CheckoutItemBinding

class CheckoutAdapter(
    val restaurant: Restaurant,
    order: Order,
    preCheckInfo: PreCheckInfo?,
    private val headerListener: HeaderListener,
    private val unavailableListener: OnUnavailableActionListener,
    private val footerListener: FooterListener,
    private val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the header's utensils callback writes this field. Changing it does not refresh the
     * list.
     */
    var utensilsQuantity = 0
    var order: Order = order
        set(value) {
            field = value
            // Rebuilds the rows from the new order's items and the current preCheckInfo, then
            // redraws every row.
            updateVisibleItems(
                order.orderItems,
                preCheckInfo?.let { it.unavailableItems + it.unavailableModifiers } ?: emptyList()
            )
            notifyDataSetChanged()
        }
    var preCheckInfo: PreCheckInfo? = preCheckInfo
        set(value) {
            log("FFF preCheck=$field")
            field = value
            updateVisibleItems(
                order.orderItems,
                value?.let { it.unavailableItems + it.unavailableModifiers } ?: emptyList()
            )
            notifyDataSetChanged()
        }
    var tableSize = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Holds the rows between the header and the footer. The row at position p shows items[p - 1].
     */
    private val items: MutableList<OrderItem> = mutableListOf()
    var specialInstructions: List<String> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val extrasComposer = OrderExtrasComposer()
    /**
     * Passed to the footer on bind. Edits to this list show only after a setter calls
     * notifyDataSetChanged.
     */
    val tipOptions = mutableListOf<TipOptionItem>()
    private var selectedTip: TipOptionItem? = null
        private set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var tipEnabled = false
        private set(value) {
            field = value
            notifyDataSetChanged()
        }
    var serverTipEnabled: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Shared with the header holder, which reads it and changes it through the add and remove
     * callbacks.
     */
    private val selectedIndices = MutableStateFlow(listOf<Int>())
    var restaurantDistance: RestaurantDistance? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Stable ids come from getItemId: -1 for the header, -2 for the footer, and each order
        // item's id otherwise. Item ids therefore need to differ from each other and from those
        // two values.
        setHasStableIds(true)
        updateVisibleItems(
            order.orderItems,
            preCheckInfo?.let { it.unavailableItems + it.unavailableModifiers } ?: emptyList()
        )
    }

    private fun updateVisibleItems(
        list: List<OrderItem>,
        unavailable: List<OrderItem>
    ) {
        items.clear()
        // Unavailable entries are removed by equality through `in`. Example: items [A, B, C] with
        // B unavailable give [C, A].
        if (unavailable.isNotEmpty()) {
            list.reversed().forEach { orderItem ->
                if (orderItem !in unavailable) {
                    items.add(orderItem)
                }
            }
        } else {
            items.addAll(list.reversed())
        }
    }

    /**
     * With an empty order itemCount is 2, so position 0 is the header and position 1 is the
     * footer. The header case is checked first.
     */
    override fun getItemId(position: Int): Long = when (position) {
        0 -> -1
        itemCount - 1 -> -2
        else -> items[position - 1].id
    }

    // View types: -1 is the header, -2 the footer, 0 an order item.
    override fun getItemViewType(position: Int) = when (position) {
        0 -> -1
        itemCount - 1 -> -2
        else -> 0
    }

    /**
     * The two extra rows are the header and the footer, so the count is never below 2.
     */
    override fun getItemCount() = items.size + 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            // When preCheckInfo is null, the header gets null for the unavailable items, the
            // modifiers and the tooltip.
            0 -> (holder as CheckoutHeaderVH).bind(
                order,
                restaurant,
                restaurantDistance,
                preCheckInfo?.unavailableItems,
                preCheckInfo?.unavailableModifiers,
                preCheckInfo?.tooltip
            )
            itemCount - 1 -> (holder as CheckoutFooterVH).bind(
                order,
                restaurant,
                preCheckInfo,
                tipOptions,
                tableSize,
                selectedTip,
                tipEnabled,
                serverTipEnabled,
                specialInstructions
            )
            else -> (holder as CheckoutItemVH).bind(items[position - 1])
        }

    }

    /**
     * Assigning selectedTip triggers a full redraw, so the footer rebinds with the new selection.
     */
    fun updateTipOptions(tip: TipOptionItem?) {
        selectedTip = tip
    }

    fun updateTipEnabled(enabled: Boolean) {
        tipEnabled = enabled
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            -2 -> {
                CheckoutFooterVH(CheckoutFooterBinding.inflate(inflater, parent, false), footerListener)
            }
            -1 -> {
                CheckoutHeaderVH(
                    CheckoutHeaderBinding.inflate(inflater, parent, false),
                    extrasComposer,
                    selectedIndices,
                    { index ->
                        if (!selectedIndices.value.contains(index))
                            // Each edit assigns a new list, because a StateFlow emits only when
                            // the new value differs from the current one, and an in-place edit of
                            // the same list would not be seen. A duplicate index is skipped, and
                            // removing an absent index does nothing.
                            selectedIndices.value = selectedIndices.value.toMutableList()
                                .apply { add(index) }
                    },
                    { index ->
                        if (selectedIndices.value.contains(index))
                            selectedIndices.value = selectedIndices.value.toMutableList()
                                .apply { remove(index) }
                    },
                    unavailableListener,
                    headerListener,
                    { quantity ->
                        utensilsQuantity = quantity
                    }
                )
            }
            else -> CheckoutItemVH(
                CheckoutItemBinding.inflate(inflater, parent, false),
                extrasComposer,
                onItemClickListener
            )
        }
    }

    companion object
    /**
     * Only handed to the header holder. The adapter itself calls none of these methods.
     */
    interface HeaderListener {
        fun onAddressClicked(type: Int)
        fun onOrderTypeClicked(type: OrderType?)
        fun onAddItemsClicked()
        fun onCloseUnavailableItemsClicked()
        fun onTableSizeIncrease()
        fun onTableSizeDecrease()
    }

    interface OnItemClickListener {
        fun onItemClick(sectionNumber: Int, itemNumber: Int)
    }

    /**
     * Only handed to the footer holder. The adapter itself calls none of these methods.
     */
    interface FooterListener {
        fun onCreditsClicked(creditName: String, id: String, asIs: Boolean)
        fun onAddPaymentClicked()
        fun onChangePaymentClicked()
        fun onTaxesClicked()
        fun onTipClicked(tip: TipOptionItem)
        fun onDisabledNoteClick()
        fun onServersTipClicked()
        fun onUsePromoCodeClicked()
        fun onSpecialInstructionClicked()
        fun updateUtensilsQuantity(quantity: Int)
        fun onSelectTip(tip: TipOptionItem)
    }
}
