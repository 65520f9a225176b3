/*
 * Bottom sheet offering ways to add a payment method. Card or PayPal each start a wallet activity
 * flow and set the shared closeDialog flag to true, while back pops the navigation stack. The flag
 * lives in an activity-scoped view model, so observers in the same activity see the change; no
 * dismiss call is made here.
 */
package com.zenvara.client.features.wallet.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController

import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.features.wallet.WalletActivity
import com.zenvara.client.features.wallet.add_card.AddPaymentUI
import com.zenvara.client.features.wallet.add_card.OnAddPaymentClickListener
import com.zenvara.client.shared.compose.theme.AppTheme

import kotlinx.coroutines.flow.update

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddMethodDialog : RoundedTopBottomSheetDialogFragment() {

    /**
     * Activity scope means this is the same CheckoutPaymentListVM instance that other screens of
     * the host activity get.
     */
    private val paymentListVM by activityViewModel<CheckoutPaymentListVM>()

    override val initialInputField: EditText? = null

    /**
     * Builds the sheet from a ComposeView instead of inflating a layout; the content is full width
     * and fixed at 290dp tall.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    AddPaymentUI(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(290.dp),
                        listener = object : OnAddPaymentClickListener {
                            override fun onAddCardClick() {
                                WalletActivity.startAddCardIntent(requireContext())
                                // Set only after the intent is started; a state flow skips equal
                                // values, so setting true again when it already holds true emits
                                // nothing new.
                                paymentListVM.closeDialog.update { true }
                            }

                            override fun onBackClick() {
                                findNavController().popBackStack()
                            }

                            override fun onPayPalClick() {
                                WalletActivity.startAddPayPalIntent(requireContext())
                                paymentListVM.closeDialog.update { true }
                            }
                        },
                        false
                    )
                }
            }
        }
    }
}
