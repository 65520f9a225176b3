/*
 * Renders the footer row of a checkout list: the order note and allergies, utensil count, discount
 * credits, tip choices, payment method and the price summary. The adapter calls bind with the
 * order, restaurant and pre-check totals, and bind pushes each piece into the matching private
 * init or bind helper. User taps are not handled here but forwarded to
 * CheckoutAdapter.FooterListener. The tip list must be built before the tip selection or enable
 * state is applied, because those steps use the adapter that bindTipList creates. Any missing
 * pre-check value is shown as 0.
 */
package com.zenvara.client.adapters.graphql.checkout

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.R
import com.zenvara.client.adapters.checkout.TipOptionsAdapter
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.order.TipOptionItem
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.presentation.fragment.addCreditToContainer
import com.zenvara.client.clean.presentation.fragment.composeCreditView
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.legacy.models.PaymentMethod
import com.zenvara.client.legacy.viewmodels.PaymentMethodsViewModel
import com.zenvara.client.views.tips.SpanningLinearLayoutManager
import databinding.CheckoutFooterBinding
import logging.Logger
import price.bindPrice

/**
 * Holds no order state of its own, so a reused holder must have every view and listener reset on
 * each bind call.
 */
class CheckoutFooterVH(
    private val binding: CheckoutFooterBinding,
    private val footerListener: CheckoutAdapter.FooterListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created only by bindTipList, which runs only when tip items exist, so every use of it sits
     * behind that same non-empty check.
     */
    private lateinit var tipOptionsAdapter: TipOptionsAdapter

    /**
     * When the restaurant has no note support, everything is greyed out and the plain note icon
     * shows only if there is neither a note nor an allergy; otherwise the disabled caption shows
     * instead. Clearing the title listener in that case stops a recycled holder from keeping an
     * earlier click action.
     */
    private fun initNote(restaurant: Restaurant, allergicList: List<String>, noteExist: Boolean) {
        if (!restaurant.hasOrderNoteSupport) {
            binding.tvEditNote.setTextColorRes(R.color.mid_grey)
            binding.tvAllergy.setTextColorRes(R.color.mid_grey)
            binding.tvNoteContent.setTextColorRes(R.color.mid_grey)

            val emptyDisabledNoteVisible = !noteExist && allergicList.isEmpty()
            binding.ivNote.isVisible = emptyDisabledNoteVisible
            binding.tvNoteDisabled.isVisible = !emptyDisabledNoteVisible

            if (emptyDisabledNoteVisible) {
                binding.tvNoteTitle.setDebouncedClickListener {
                    footerListener.onDisabledNoteClick()
                }
            } else {
                binding.tvNoteTitle.setOnClickListener(null)
            }
        } else {
            binding.tvEditNote.setTextColorRes(R.color.primary)
            binding.tvAllergy.setTextColorRes(R.color.black)
            binding.tvNoteContent.setTextColorRes(R.color.black)
            binding.tvEditNote.setDebouncedClickListener {
                footerListener.onSpecialInstructionClicked()
            }
        }

        // The allergy line is always given its text but is only visible when at least one allergen
        // is listed, for example "peanuts, milk" for two entries.
        binding.tvAllergy.isVisible = allergicList.isNotEmpty()
        val allergicString = allergicList.joinToString(", ")
        binding.tvAllergy.text =
            binding.root.context.getString(R.string.dp_note_allergic_to, allergicString)
    }

    /**
     * A saved method or Google Pay availability counts as a selection, which shows the card row
     * and hides the add-payment prompt. With neither, only the prompt is shown and the icon and
     * label keep whatever they held before.
     */
    private fun initPayment(order: Order, hasGPay: Boolean) {
        Logger.log("RTX Payment = " + order.paymentMethod)
        Logger.log("RTX hasGPay = $hasGPay")
        val hasSelectedPayment = order.paymentMethod != null || hasGPay
        binding.llPaymentCardContainer.visibility = if (hasSelectedPayment) View.VISIBLE else View.GONE
        binding.tvAddPaymentMethod.visibility = if (hasSelectedPayment) View.GONE else View.VISIBLE

        binding.llPaymentCardContainer.setDebouncedClickListener {
            footerListener.onChangePaymentClicked()
        }

        binding.tvAddPaymentMethod.setDebouncedClickListener { footerListener.onAddPaymentClicked() }

        if (hasSelectedPayment) {
            // Without a saved method, Google Pay is shown
            val paymentMethod = order.paymentMethod
                ?: PaymentMethod(
                    1002L,
                    PaymentMethod.TYPE.GOOGLE_PAY
                )
            // The icon and title come from this wrapper, so the drawing of each payment type lives
            // in one place.
            val item = PaymentMethodsViewModel.PaymentMethodItem(paymentMethod)

            binding.methodIconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.iconRes))
            binding.paymentLabel.text = item.title
        }
    }

    private fun initTaxes() {
        binding.tvTaxPrice.setDebouncedClickListener {
            footerListener.onTaxesClicked()
        }
    }

    /**
     * Free-tip state and the minimum hint are bound on every call, while the tip list, selection
     * and enable flag need at least one option.
     */
    private fun initTips(
        order: Order,
        restaurant: Restaurant,
        tipItems: List<TipOptionItem>,
        minTip: Int,
        selectedTip: TipOptionItem?,
        isTipEnable: Boolean,
        preCheckInfo: PreCheckInfo?,
    ) {
        binding.tvServersTipTitle.setDebouncedClickListener {
            footerListener.onServersTipClicked()
        }

        bindServersTip(restaurant.isTipFree(order.orderType), preCheckInfo)
        bindMinTip(minTip)

        if (tipItems.isNotEmpty()) {
            bindTipList(tipItems)
            bindTipSelection(selectedTip)
            tipOptionsAdapter.setEnable(isTipEnable)
        }
    }

    private fun initUserPromo() {
        binding.tvPromoCodeTitle.setDebouncedClickListener {
            footerListener.onUsePromoCodeClicked()
        }
    }

    /**
     * Visibility follows the quantity: at 0 with utensils enabled only the single plus shows;
     * above 0 the count and both buttons show. Each listener captures the quantity from this bind,
     * so taps before the next bind send the same value, e.g. 3 sends 4 or 2.
     */
    private fun bindUtensils(quantity: Int, isUtensilsEnable: Boolean) {
        binding.tvUtensils.visibility = if (isUtensilsEnable) View.VISIBLE else View.GONE

        binding.ivUtensilsSinglePlus.visibility = if (quantity == 0 && isUtensilsEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvUtensilsQuantity.visibility = if (quantity > 0 && isUtensilsEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.bQuantityAdd.visibility = if (quantity > 0 && isUtensilsEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.bQuantityReduce.visibility = if (quantity > 0 && isUtensilsEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Caps the count at 5: at 5 or more the add button is disabled, while reduce still sends
        // quantity minus 1.
        if (quantity >= 5) {
            binding.bQuantityAdd.isEnabled = false
        } else {
            binding.bQuantityAdd.isEnabled = true
        }

        binding.tvUtensilsQuantity.text = quantity.toString()

        binding.ivUtensilsSinglePlus.setOnClickListener {
            footerListener.updateUtensilsQuantity(quantity + 1)
        }

        binding.bQuantityAdd.setOnClickListener {
            footerListener.updateUtensilsQuantity(quantity + 1)
        }

        binding.bQuantityReduce.setOnClickListener {
            footerListener.updateUtensilsQuantity(quantity - 1)
        }
    }

    /**
     * With no selection the first option is sent to the listener as the choice rather than marked
     * here; the list is non-empty because initTips checks it first.
     */
    private fun bindTipSelection(selectedTip: TipOptionItem?) {
        if (selectedTip == null) {
            footerListener.onSelectTip(tipOptionsAdapter.getItems().first())
        } else {
            tipOptionsAdapter.setSelectedTip(selectedTip)
        }
    }

    /**
     * The hint text is set in every case but is visible only for a non-zero minimum, so a minTip
     * of 0 hides it.
     */
    private fun bindMinTip(minTip: Int) {
        binding.orderPreviewMinTipHint.apply {
            isVisible = minTip != 0
            text = resources.getString(R.string.order_preview_min_tip_hint, minTip)
        }
    }

    /**
     * Hides the tip row when the tip is not free and the pre-check tip is missing or not above 0;
     * e.g. tips null gives 0, so the row is gone, while a free tip keeps it shown with the free
     * caption.
     */
    private fun bindServersTip(isTipFree: Boolean, preCheckInfo: PreCheckInfo?) {
        binding.gServersTip.isVisible = isTipFree.not()
        binding.tipsLabel.apply {
            setText(if (isTipFree) R.string.order_preview_tip_free_caption else R.string.tip)
        }
        binding.gTip.isGone = !isTipFree && (preCheckInfo?.tips ?: 0) <= 0
    }

    /**
     * Each call builds a fresh adapter and layout manager from the given list and wires tip taps
     * to the listener.
     */
    private fun bindTipList(tipItems: List<TipOptionItem>) {
        binding.tipsView.apply {
            layoutManager = SpanningLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            tipOptionsAdapter = TipOptionsAdapter(tipItems,
                object : TipOptionsAdapter.OnTipClickListener {
                    override fun onTipClick(option: TipOptionItem) {
                        footerListener.onTipClicked(option)
                    }
                })
            adapter = tipOptionsAdapter
        }
    }

    fun bind(
        order: Order,
        restaurant: Restaurant,
        preCheckInfo: PreCheckInfo?,
        tipItems: List<TipOptionItem>,
        minTip: Int,
        selectedTip: TipOptionItem?,
        isTipEnable: Boolean,
        hasGPay: Boolean,
        allergicList: List<String>,
    ) {
        initNote(restaurant, allergicList, order.hasNote())
        bindUtensils(
            order.utensilsQuantity,
            restaurant.hasOrderNoteSupport && order.orderType == OrderType.PICKUP
        )
        initTaxes()

        // Credits are rebuilt from scratch so a reused holder does not stack views from an earlier
        // order.
        binding.llCreditsHolder.removeAllViews()

        // Missing title or description shows as empty text and a missing value as 0.
        preCheckInfo?.discounts?.forEach {
            val creditContent = binding.llCreditsHolder
            val promoLayout = composeCreditView(
                itemView.context,
                it.title.orEmpty(),
                it.description.orEmpty(),
                it.value ?: 0,
            )
            // Only credits with both title and description are clickable; the flag passed is true
            // only when value equals 0, so a null value passes false.
            if (it.title != null && it.description != null) {
                promoLayout.setDebouncedClickListener {
                    footerListener.onCreditsClicked(
                        it.title,
                        it.description,
                        it.value == 0
                    )
                }
            }
            addCreditToContainer(creditContent, promoLayout)
        }

        initUserPromo()
        initTips(order, restaurant, tipItems, minTip, selectedTip, isTipEnable, preCheckInfo)
        initPayment(order, hasGPay)

        // Each total falls back to 0 when there is no pre-check info.
        binding.tvSubtotalPrice.bindPrice(preCheckInfo?.subtotal ?: 0)
        binding.tvTaxPrice.bindPrice(preCheckInfo?.taxNFees ?: 0)
        binding.tvTipPrice.bindPrice(preCheckInfo?.tips ?: 0)
        binding.tvTotalPrice.bindPrice(preCheckInfo?.total ?: 0)
        binding.tvEditNote.text = if (order.hasNote()) {
            binding.root.resources.getString(R.string.checkout_note_edit)
        } else {
            binding.root.resources.getString(R.string.checkout_note_add)
        }
        binding.tvNoteContent.text = order.note
        binding.tvServiceNotes.text = preCheckInfo?.serviceNotes
        // The service notes line is visible only when the notes are not null.
        binding.tvServiceNotes.isVisible = preCheckInfo?.serviceNotes != null
    }
}
