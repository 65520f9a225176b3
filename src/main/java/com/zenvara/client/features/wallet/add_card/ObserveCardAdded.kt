package com.zenvara.client.features.wallet.add_card

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun WalletAddCardFragment.observeCardAdded() {
    // Suspends until the view is destroyed; addCard is cancelled if still running then.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        paymentVM.addCard()
    }
}
