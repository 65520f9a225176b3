/*
 * Declares what the payment-list view observes: display items and a writable dialog-close flag.
 */
package com.zenvara.client.features.wallet.checkout

import com.zenvara.client.core.models.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface CheckoutPaymentListVMContract {
    val paymentList: Flow<List<FeedItem>>
    val closeDialog: MutableStateFlow<Boolean>
}
