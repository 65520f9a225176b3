/*
 * Lays out one past order as a list: a header row at position 0, one row per ordered item, and a
 * footer row at the end. The view types and the stable ids both use -1 for the header and -2 for
 * the footer. Holders are chosen by position, and item rows are offset by one into order.items.
 * The constructor's click listeners are handed on to the header and footer holders, and setting
 * distance redraws the list so the header can add its distance badge.
 */
package com.zenvara.client.adapters.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastOrderFooterBinding
import app.binding.PastOrderHeaderBinding
import app.binding.PastOrderItemBinding
import com.zenvara.client.core.models.history.FeedbackType
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.core.models.restaurant.TaxInfo
import com.zenvara.client.features.checkout.OrderExtrasComposer

class OrderDetailsAdapter(private val order: HistoryOrder,
                          private val headerClickListener: FeedbackClickListener,
                          private val taxesClickListener: TaxesClickListener,
                          private val creditsClickListener: CreditsClickListener,
                          private val helpCenterClickListener: HelpCenterClickListener,
                          private val onRewardInfoClick: (RewardInfo) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FeedbackClickListener {
        fun onFeedbackClickListener(feedbackType: FeedbackType, orderId: Int)
    }

    interface TaxesClickListener {
        fun onTaxesClick()
    }

    interface CreditsClickListener {
        fun onCreditsClick(totalPromoLabel: String, orderId: String, ignoreOrderDisplay: Boolean)
    }

    interface HelpCenterClickListener {
        fun onHelpCenterClicked()
    }

    var distance: RestaurantDistance? = null
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    init {
        setHasStableIds(true)
    }

    /**
     * One composer is shared by every item holder this adapter creates.
     */
    private val extrasComposer = OrderExtrasComposer()

    /**
     * The count adds the header and footer: an order of 3 items gives 5 rows, with items at
     * positions 1 to 3 and the footer at 4. An empty order still gives a header and a footer.
     */
    override fun getItemCount() = order.items.size + 2

    override fun getItemId(position: Int): Long {
        return when (position) {
            0 -> -1
            // Item ids come from the items themselves, so they stay stable only while those ids
            // are unique and differ from -1 and -2.
            itemCount - 1 -> -2
            else -> order.items[position - 1].id.toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> -1
            itemCount - 1 -> -2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            -2 -> {
                val binding = PastOrderFooterBinding.inflate(layoutInflater, parent, false)
                OrderCompletedFooterVH(binding, creditsClickListener, helpCenterClickListener, onRewardInfoClick)
            }
            -1 -> {
                val binding = PastOrderHeaderBinding.inflate(layoutInflater, parent, false)
                OrderCompletedHeaderVH(binding)
            }
            else -> {
                val binding = PastOrderItemBinding.inflate(layoutInflater, parent, false)
                OrderItemViewHolder(binding, extrasComposer)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            position == 0 -> (holder as OrderCompletedHeaderVH).bind(order, distance, headerClickListener)
            position == itemCount - 1 -> (holder as OrderCompletedFooterVH).bind(order, taxesClickListener)
            else -> (holder as OrderItemViewHolder).bind(order.items[position - 1])
        }
    }

    /**
     * Copies the order's tax collection into an array for callers.
     */
    fun getTaxes(): Array<TaxInfo> = order.tax.toTypedArray()
}
