/*
 * Handles the info taps for cashback, credits and taxes in the checkout pre-check. Cashback and
 * credits taps are always reported to checkoutVM and then open dialogs, while the taxes tap is
 * reported and navigates only when checkoutVM has a pre-check.
 */
package com.zenvara.client.features.checkout

import androidx.navigation.fragment.findNavController
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.features.checkout.ui.PreCheckListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.rewards.RewardInfoDialog

class CheckoutFragmentPreCheckListener(
    private val checkoutFragment: CheckoutFragment
) : PreCheckListener {

    override fun onCashBackInfoClick(value: String) {
        checkoutFragment.checkoutVM.onCashbackInfoTipsButtonClick()
        // Signed-in users get RewardInfoDialog; guests get a sign-up prompt tagged
        // missing_registration_reward instead.
        if (checkoutFragment.checkoutVM.isAuthorized()) {
            val dialog = RewardInfoDialog()
            dialog.show(checkoutFragment.childFragmentManager, "reward")
        } else {
            val dialog = GenericDialog.newInstance(
                title = checkoutFragment.getString(StringResources2.checkout__signup_reward),
                text = null,
                leftButton = checkoutFragment.getString(StringResources2.cancel),
                rightButton = checkoutFragment.getString(StringResources2.checkout__get_started),
                cancelable = true
            ).withOnKeyListener { d, b ->
                d.dismiss()
                // The dialog is dismissed for either button, but only the right button sets
                // invalidateDiscovery to true and then navigates to the splash screen with
                // AuthType.FromCheckout.
                if (b == GenericDialog.Button.RIGHT) {
                    InMemorySettings.invalidateDiscovery.set(true)
                    checkoutFragment.findNavController().navigateSafely(
                        CheckoutFragmentDirections.navActionCheckoutToSplash(AuthType.FromCheckout)
                    )
                }
            }
            dialog.show(checkoutFragment.childFragmentManager, "missing_registration_reward")
        }
    }

    override fun onCreditsClick(title: String, description: String, isBanned: Boolean, credits: String) {
        checkoutFragment.checkoutVM.onPersonalCreditsInfoTipsButtonClick()
        // When isBanned is true the dialog adds banned text and a help-center left button;
        // otherwise it has only the right button.
        GenericDialog.newInstance(
            title = title,
            text = description,
            bannedText = if (isBanned) checkoutFragment.getString(StringResources2.checkout_credits_dialog_text_banned) else null,
            leftButton = if (isBanned) checkoutFragment.getString(StringResources2.help_center) else null,
            rightButton = checkoutFragment.getString(StringResources2.got_it)
        ).withOnKeyListener { dialog, button ->
            when(button) {
                // The left button exists only for banned users and opens the FAQ dialog; every
                // button press then dismisses the dialog.
                GenericDialog.Button.LEFT -> FaqDialog.start(checkoutFragment.childFragmentManager)
                else -> Unit
            }
            dialog.dismiss()
        }.show(checkoutFragment.childFragmentManager, "credits")
    }

    override fun onTaxesClick() {
        // With no pre-check the tap is neither reported nor navigated; otherwise taxesInfo is
        // passed to the taxes screen as an array.
        checkoutFragment.checkoutVM.getPreCheck()?.let { preCheck ->
            checkoutFragment.checkoutVM.onTaxFeesInfoTipsButtonClick()
            checkoutFragment.findNavController().navigateSafely(
                CheckoutFragmentDirections.navActionCheckoutToTaxes(preCheck.taxesInfo.toTypedArray())
            )
        }
    }
}
