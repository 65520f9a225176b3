/*
 * Renders the footer of a past order inside a RecyclerView: the special instructions, service
 * notes, price lines, discount credits, payment method and reward info. bind fills the plain views
 * directly and rebuilds the credits list on each call. The payment and reward blocks are hosted in
 * Compose views through setupPayment and setupRewardInfo. Clicks go to the listeners passed to the
 * constructor, except taxes, whose listener arrives with each bind. The order's cancelled flag
 * drives both the red strike-through on the total and the hiding of the reward line.
 */
package com.zenvara.client.adapters.orders

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastOrderFooterBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.clean.presentation.fragment.addCreditToContainer
import com.zenvara.client.clean.presentation.fragment.composeCreditView
import com.zenvara.client.clean.presentation.fragment.orders.ui.RewardInfoLine
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.setStrikeThrough
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.RewardInfo
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.orders.ui.PaymentBlock

class OrderCompletedFooterVH(
    private val binding: PastOrderFooterBinding,
    private val creditsClickListener: OrderDetailsAdapter.CreditsClickListener,
    private val helpCenterClickListener: OrderDetailsAdapter.HelpCenterClickListener,
    private val onRewardInfoClick: (RewardInfo) -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The reward composition is disposed only when the view tree's lifecycle is destroyed, not
        // each time the holder is detached during scrolling.
        binding.cvRewardInfo.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    private fun setupPayment(payment: PaymentMethodUI?) {
        binding.cvPayment.setContent {
            // A null payment composes nothing, but the cvPayment view itself keeps its visibility.
            payment?.let { PaymentBlock(method = it) }
        }
    }

    private fun setupRewardInfo(rewardInfo: RewardInfo?, isCanceled: Boolean) {
        val holder = binding.cvRewardInfo
        holder.setContent {
            // The view is hidden as a side effect while composing, when there is no reward info or
            // the order is cancelled.
            if (rewardInfo == null || isCanceled) {
                holder.visibility = View.GONE
            } else {
                RewardInfoLine(rewardInfo, onRewardInfoClick)
            }
        }
    }

    fun bind(order: HistoryOrder, taxesClickListener: OrderDetailsAdapter.TaxesClickListener) {
        // Both null and empty comments hide the whole comment group.
        binding.gCommentHolder.isVisible = !order.comments.isNullOrEmpty()
        binding.tvSpecialInstructionsContent.text = order.comments
        binding.tvServiceNotes.text = order.serviceNotes
        binding.tvSubtotalPrice.text = order.subtotal.formatPercentPrimary()
        binding.tvTaxPrice.text = order.taxTotal.formatPercentPrimary()
        binding.tvTipPrice.text = order.tip.formatPercentPrimary()
        binding.tvTotalPrice.text = order.total.formatPercentPrimary()

        // Tips that are zero or below hide both the tip title and the tip amount.
        binding.tvTipTitle.isVisible = order.tip > 0
        binding.tvTipPrice.isVisible = order.tip > 0
        binding.tvServiceNotes.isVisible = order.serviceNotes != null

        // Clearing first keeps a recycled holder from piling up the credits of earlier orders.
        binding.llCreditsHolder.removeAllViews()
        // A null discounts list leaves the container empty. A missing title or description is
        // shown as an empty string, and a missing value as 0.
        order.discounts?.forEach { discount ->
            addCreditToContainer(
                binding.llCreditsHolder,
                composeCreditView(
                    itemView.context,
                    discount.title ?: "",
                    discount.description ?: "",
                    discount.value ?: 0
                )
                    .apply {
                        // Only discounts with both a title and a description are clickable. The
                        // flag is true only when value is exactly 0, so a null value shown as 0
                        // still passes false.
                        if (discount.title != null && discount.description != null) {
                            setDebouncedClickListener {
                                creditsClickListener.onCreditsClick(
                                    discount.title!!,
                                    discount.description!!,
                                    discount.value == 0
                                )
                            }
                        }
                    }
            )
        }
        binding.tvTaxPrice.setDebouncedClickListener { taxesClickListener.onTaxesClick() }
        with(binding.tvTotalPrice) {
            val isCanceled = order.status.isCancelled == true
            setTextColor(resources.getColorCompat(if (isCanceled) ColorResources.red else ColorResources.black))
            setStrikeThrough(isCanceled)
        }
        setupPayment(order.paymentMethod)
        binding.tvGetHelp.setDebouncedClickListener {
            helpCenterClickListener.onHelpCenterClicked()
        }
        setupRewardInfo(order.rewardInfo, order.status.isCancelled == true)
    }
}
