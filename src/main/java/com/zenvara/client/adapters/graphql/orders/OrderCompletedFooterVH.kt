/*
 * Binds a completed order's footer: comments, service notes, price breakdown, discount credit
 * rows, payment method and help link. Each discount becomes a credit view added to
 * llCreditsHolder. Taps go to the credits, taxes or help center listeners. The taxes listener is
 * passed in on each bind, while the other two are fixed at construction.
 */
package com.zenvara.client.adapters.graphql.orders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import price.bindPrice
import com.zenvara.client.core.ext.setStrikeThrough
import com.zenvara.client.R
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.presentation.fragment.addCreditToContainer
import com.zenvara.client.clean.presentation.fragment.composeCreditView
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.PaymentMethodLabel
import bindings.OrderCompletedFooterBinding

class OrderCompletedFooterVH(
        private val binding: OrderCompletedFooterBinding,
        private val creditsClickListener: OrderDetailsAdapter.CreditsClickListener,
        private val helpCenterClickListener: OrderDetailsAdapter.HelpCenterClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(order: HistoryOrder, taxesClickListener: OrderDetailsAdapter.TaxesClickListener) = binding.run {
        gCommentHolder.isVisible = order.comments.isNullOrEmpty().not()
        tvComments.text = order.comments
        tvServiceNotes.text = order.serviceNotes
        tvSubtotalPrice.bindPrice(order.subtotal)
        tvTaxPrice.bindPrice(order.taxTotal)
        tvTipPrice.bindPrice(order.tip)
        tvTotalPrice.bindPrice(order.total)
        // The tip title and price show only for a positive tip; a zero tip hides both.
        tvTipTitle.isVisible = order.tip > 0
        tvTipPrice.isVisible = order.tip > 0
        tvServiceNotes.isVisible = order.serviceNotes != null
        // Clears the credit rows of a previous bind before adding this order's, so a recycled
        // holder does not stack them.
        llCreditsHolder.removeAllViews()

        order.discounts?.forEach {
            // A missing title or description is passed as an empty string and a missing value as
            // 0, so a view is built for every discount.
            val creditContainer = composeCreditView(
                itemView.context, it.title.orEmpty(), it.description.orEmpty(),
                it.value ?: 0
            )
            // Only discounts with both a title and a description get a click handler. The flag is
            // true only when the value is exactly 0; a null value gives false.
            if (it.title != null && it.description != null) {
                creditContainer.setDebouncedClickListener {
                    creditsClickListener.onCreditsClick(it.title, it.description, it.value == 0)
                }
            }
            llCreditsHolder.addCreditToContainer(creditContainer)
        }

        tvTaxPrice.setDebouncedClickListener { taxesClickListener.onTaxesClick() }

        tvTotalPrice.apply {
            // Compared with true because isCancelled is nullable, so null counts as not cancelled.
            if (order.status.isCancelled == true) {
                setTextColor(resources.getColorCompat(R.color.red))
                setStrikeThrough(true)
            } else {
                setTextColor(resources.getColorCompat(R.color.black))
            }
        }

        // An order with no card mask is shown as Google Pay. Otherwise PaymentMethodLabel supplies
        // the icon and text, and when it has no icon the whole payment group is hidden.
        if (order.payment.cardMask == null) {
            ivPayment.setImageResource(R.drawable.ic_googlepay)
            tvPaymentMethod.text = itemView.context.getString(R.string.google_pay)
        } else {
            PaymentMethodLabel(order.payment).let {
                if (it.iconRes != null) {
                    ivPayment.setImageResource(it.iconRes)
                    tvPaymentMethod.text = it.text
                } else {
                    gPayment.isVisible = false
                }
            }
        }

        tvGetHelp.setDebouncedClickListener {
            helpCenterClickListener.onHelpCenterClicked()
        }
    }

}
