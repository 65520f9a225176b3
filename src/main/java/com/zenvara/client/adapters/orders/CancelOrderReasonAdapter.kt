/*
 * Shows a fixed list of cancellation reasons followed by one footer row for a free-text comment,
 * as a single-choice list. Tapping a reason records its index, enables submit on the order view
 * model and redraws the list so only that row shows as selected. Tapping the footer is passed
 * straight to the supplied comment listener.
 */
package com.zenvara.client.adapters.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CancelOrderItemBinding
import app.binding.ListCancelOrderFooterBinding
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM

class CancelOrderReasonAdapter(val orderVM: OrderVM,
                               comment: String?,
                               private val commentClickListener: CommentClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = listOf(
            "Restaurant is not confirming",
            "Placed order by mistake",
            "Want to change my order",
            "Item is unavailable",
            "Other"
    )

    /**
     * -1 means no reason has been chosen yet; otherwise it is an index into items.
     */
    var selectedIndex = -1
    var comment: String? = comment
        set(value) {
            field = value
            // Redraws every row, which also rebinds the footer so it shows the new comment.
            this.notifyDataSetChanged()
        }

    init {
        setHasStableIds(true)
    }

    fun hasSelection() = selectedIndex != -1

    interface ReasonClickListener {
        fun onReasonClick(item: String, index: Int)
    }

    interface CommentClickListener {
        fun onCommentClick()
    }

    private val reasonClickListener = object: ReasonClickListener {
        override fun onReasonClick(item: String, index: Int) {
            selectedIndex = index
            orderVM.enableSubmit(true)
            notifyDataSetChanged()
        }
    }

    /**
     * One extra row for the footer: five reasons give six rows, with positions 0 to 4 for reasons
     * and 5 for the footer.
     */
    override fun getItemCount() = items.size + 1

    /**
     * The footer gets view type -1, which onCreateViewHolder checks to build the footer holder
     * instead of a reason holder.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) -1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == itemCount - 1) {
            val footerVH = holder as CancelOrderReasonFooterVH
            footerVH.bindReason(comment)
        } else {
            val itemVH = holder as CancelOrderReasonItemVH
            itemVH.bind(items[position], position == selectedIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == -1) {
            val binding = ListCancelOrderFooterBinding.inflate(layoutInflater, parent, false)
            CancelOrderReasonFooterVH(binding, commentClickListener)
        } else {
            val binding = CancelOrderItemBinding.inflate(layoutInflater, parent, false)
            CancelOrderReasonItemVH(binding, reasonClickListener)
        }
    }
}
