/*
 * Shows the add-payment-method screen as Compose content inside a fragment, using a WalletVM
 * scoped to the host activity. The screen reads the view model's loading and PayPal-added flows.
 * Loading is passed to AddPaymentUI. Once PayPal is added, the fragment pops itself and then calls
 * addMethodConsumed. Adding a card navigates to the add-card destination, while PayPal is started
 * through the host WalletActivity.
 */
package com.zenvara.client.features.wallet.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.zenvara.client.features.wallet.WalletActivity
import com.zenvara.client.features.wallet.add_card.AddPaymentUI
import com.zenvara.client.features.wallet.add_card.OnAddPaymentClickListener
import com.zenvara.client.shared.compose.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AddMethodFragment : Fragment() {
    /**
     * activityViewModel returns the activity's instance, so this fragment shares it with the
     * activity and its other fragments.
     */
    private val walletVM by activityViewModel<WalletVM>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(inflater.context).apply {
        setContent {
            AppTheme {
                // These flows are collected only while the fragment's lifecycle is at least
                // STARTED.
                val isLoading by walletVM.isLoading.collectAsStateWithLifecycle()

                val isPayPalAdded by walletVM.payPalAdded.collectAsStateWithLifecycle()
                // Leave this screen once a PayPal method has been added
                LaunchedEffect(isPayPalAdded) {
                    if (isPayPalAdded) {
                        findNavController().popBackStack()
                        walletVM.addMethodConsumed()
                    }
                }

                AddPaymentUI(
                    Modifier.fillMaxSize().navigationBarsPadding(),
                    object : OnAddPaymentClickListener {
                        override fun onAddCardClick() {
                            findNavController().navigate(AddMethodFragmentDirections.toAddCard())
                        }

                        override fun onBackClick() {
                            findNavController().popBackStack()
                        }

                        override fun onPayPalClick() {
                            (requireActivity() as WalletActivity).getPayPalNonce()
                        }
                    },
                    isLoading
                )
            }
        }
    }
}
