/*
 * Starts one payments-list load through the fragment's view model each time it is called.
 */
package com.zenvara.client.features.wallet.list

internal fun WalletFragment.loadPaymentsOnCreate() {
    walletVM.loadPaymentsList()
}
