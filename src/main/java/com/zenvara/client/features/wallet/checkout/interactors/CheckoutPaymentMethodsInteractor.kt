/*
 * Declares fetching payment methods as display items, optionally with Google Pay, and converting
 * an already loaded list without fetching.
 */
package com.zenvara.client.features.wallet.checkout.interactors

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod

interface CheckoutPaymentMethodsInteractor : Interactor {
    suspend fun getPaymentMethods(withGPay: Boolean): Result<List<FeedItem>>
    suspend fun reducePaymentMethods(methods: List<PaymentMethod>): List<FeedItem>
}
