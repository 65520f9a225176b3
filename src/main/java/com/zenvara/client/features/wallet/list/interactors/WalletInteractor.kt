/*
 * Declares the wallet operations: building the payment feed, listing and adding payment methods,
 * and checking whether a preferred method is stored.
 */
package com.zenvara.client.features.wallet.list.interactors

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.user.User

interface WalletInteractor : Interactor {
    suspend fun loadPaymentsList(): Result<List<FeedItem>>
    /**
     * withGPay asks for a Google Pay entry to be considered alongside the stored methods.
     */
    suspend fun getPaymentMethods(withGPay: Boolean): Result<List<PaymentMethod>>
    suspend fun addPayPalToken(token: String): Result<PaymentMethod>
    fun hasDefaultPaymentMethod(): Boolean
    /**
     * Returns plain items rather than a Result.
     */
    suspend fun reducePaymentList(
        methods: List<PaymentMethod>,
        userResult: Result<User>
    ): List<FeedItem>
}
