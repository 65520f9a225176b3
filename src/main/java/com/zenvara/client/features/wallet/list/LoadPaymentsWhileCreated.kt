/*
 * Suspends until the view lifecycle is destroyed, rerunning the payments load each time the view
 * lifecycle reaches CREATED.
 */
package com.zenvara.client.features.wallet.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun WalletFragment.loadPaymentsWhileCreated() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        walletVM.loadPaymentsList()
    }
