/*
 * Handles every action from the checkout list footer by routing it to the owning CheckoutFragment,
 * its adapter and its order and checkout view models. Tip taps save the selection in orderVM and
 * may patch the adapter's preCheckInfo before recalculation. Payment and promo actions first check
 * checkoutVM.isAuthorized() and otherwise fall back to handleMissingRegistration(). Informational
 * taps show a GenericDialog on the fragment's childFragmentManager, and the remaining actions
 * navigate through the safe navigation extension.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.zenvara.client.PaymentActivity
import com.zenvara.client.PromotionsActivity
import com.zenvara.client.R
import com.zenvara.client.adapters.graphql.checkout.CheckoutAdapter
import com.zenvara.client.clean.entity.order.TipOptionItem
import com.zenvara.client.clean.presentation.dialog.GenericDialog
// Aliased so the extension is not shadowed by NavController's own navigate member
import com.zenvara.client.core.ext.navigateSafely as navigateExt

class CheckoutFragmentFooterListener(private val fragment: CheckoutFragment) : CheckoutAdapter.FooterListener {
    override fun onSpecialInstructionClicked() {
        with(fragment) {
            // Refreshes rows from position 1 through the last one and leaves row 0 alone before
            // leaving the screen; with 5 items this rebinds positions 1 to 4.
            adapter.notifyItemRangeChanged(1, adapter.itemCount - 1)
            findNavController().navigateExt(CheckoutFragmentDirections.navActionCheckoutToSpecialInstructions())
        }
    }

    override fun onSelectTip(tip: TipOptionItem) {
        with(fragment) {
            orderVM.saveTipOptionSelection(tip)
            // Runs only after the selection has been saved in orderVM.
            forceReCalcIfNeeded(tip)
        }
    }

    override fun updateUtensilsQuantity(quantity: Int) = fragment.orderVM.setUtensilsQuantity(quantity)

    override fun onAddPaymentClicked() {
        with(fragment) {
            if (checkoutVM.isAuthorized()) {
                // The !! throws NullPointerException if the fragment has no context at the moment
                // of the tap.
                PaymentActivity.start(context!!)
            } else {
                handleMissingRegistration()
            }
        }
    }

    override fun onChangePaymentClicked() = fragment.onPaymentClicked()

    override fun onTipClicked(tip: TipOptionItem) {
        with(fragment) {
            if (tip.isCustomTip) {
                // A custom tip is not saved here; the custom tip screen receives the amounts it
                // needs instead.
                findNavController().navigateExt(
                    CheckoutFragmentDirections.navActionCheckoutToCustomTip(
                        adapter.preCheckInfo?.totalForTip ?: -1,
                        adapter.preCheckInfo?.subtotalNTaxNFees ?: 0
                    )
                )
            } else {
                orderVM.saveTipOptionSelection(tip)
                // Only the tip amount is replaced in the data class copy. If preCheckInfo is null
                // it stays null, and handlePreCheckUpdates then runs on that value.
                adapter.preCheckInfo = adapter.preCheckInfo?.copy(tipCurrencyEquivalent = tip.tipCurrencyEquivalent)
                handlePreCheckUpdates()
                forceReCalcIfNeeded(tip)
            }
        }
    }

    override fun onUsePromoCodeClicked() {
        with(fragment) {
            if (checkoutVM.isAuthorized()) {
                // The result comes back to this fragment's onActivityResult under request code
                // 111. The boolean extra marks that the promotions screen was opened from
                // checkout.
                startActivityForResult(
                    Intent(requireContext(), PromotionsActivity::class.java).apply {
                        putExtra("from_checkout", true)
                    },
                    111
                )
            } else {
                handleMissingRegistration()
            }
        }
    }

    override fun onServersTipClicked() {
        with(fragment) {
            val message = getString(R.string.order_preview_servers_tip_title)
            val buttonMessage = getString(R.string.order_preview_tip_description_confirm)
            val details = getString(R.string.order_preview_tip_description)
            val servers = GenericDialog.newInstance(
                message,
                details,
                null,
                null,
                buttonMessage,
                true
            ).withOnKeyListener { dialog, _ ->
                dialog.dismiss()
            }
            servers.show(childFragmentManager, null)
        }
    }

    override fun onCreditsClicked(title: String, description: String, isBanned: Boolean) {
        with(fragment) {
            // Only a banned user gets the extra text and the help-center label. Otherwise both
            // stay null and the dialog shows the title, description and button.
            val text: String? = if (isBanned) getString(R.string.checkout_credits_dialog_text_banned) else null
            val helpCenter: String? = if (isBanned) getString(R.string.help_center) else null
            val frag = GenericDialog.newInstance(
                title,
                description,
                text,
                helpCenter,
                getString(R.string.got_it)
            ).withOnKeyListener { _, _ ->
            }
            frag.show(childFragmentManager, "credits")
        }
    }

    override fun onDisabledNoteClick() {
        with(fragment) {
            val message = getString(R.string.checkout_note_disabled_title)
            val details = getString(R.string.checkout_note_disabled_text)
            GenericDialog.newInstance(
                message,
                details,
                null,
                null,
                getString(R.string.got_it)
            ).withOnKeyListener { dialog, _ ->
                dialog.dismiss()
            }.show(childFragmentManager, "note_disabled")
        }
    }

    /**
     * When preCheckInfo is null nothing happens and Unit is returned. Otherwise its taxesInfo list
     * is turned into an array for the navigation argument.
     */
    override fun onTaxesClicked() = fragment.adapter.preCheckInfo?.run {
        fragment.findNavController().navigateExt(CheckoutFragmentDirections.navActionCheckoutToTaxes(taxesInfo.toTypedArray()))
    } ?: Unit

}
