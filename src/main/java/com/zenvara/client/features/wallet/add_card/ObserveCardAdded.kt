package com.zenvara.client.features.wallet.add_card

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filter

internal suspend fun WalletAddCardFragment.observeCardAdded() {
    // Suspends until the view is destroyed, which stops the collection; only a true value leads on.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        paymentVM.isPaymentCardAdded.filter { it }.collect { onCardAdded() }
    }
}
