/*
 * Adds a card on the IO dispatcher in two repository steps: exchange the credentials for a token,
 * then register that token's id as a "card" payment method. A failed token step is returned
 * unchanged. On success the new method is also cached and stored as preferred.
 */
package com.zenvara.client.features.wallet.add_card.interactors

import dispatchers.DispatchersProvider
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.WalletRepository
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential
import kotlinx.coroutines.withContext

class PaymentAddCardInteractorImpl(
    private val walletRepository: WalletRepository,
    private val preferredPaymentMethodStorage: PreferredPaymentMethodStorage,
    private val dispatchersProvider: DispatchersProvider,
    private val cache: PaymentMethodCache
) : PaymentAddCardInteractor {

    override suspend fun addCard(credential: CardAddCredential): Result<PaymentMethod> =
        withContext(dispatchersProvider.io()) {
            val tokenResult = walletRepository.getToken(credential)
            if (tokenResult !is Result.Success) {
                return@withContext tokenResult as Result.Error
            }
            val token = tokenResult.data!!
            // Only the token's id is sent here, not the raw card details.
            val result = walletRepository.add("card", token.id)
            if (result is Result.Success) {
                // The newly added card is cached and becomes the preferred payment method
                result.data?.let { paymentMethod ->
                    cache.add(paymentMethod)
                    preferredPaymentMethodStorage.set(paymentMethod)
                }
            }
            // The add result is returned as is, so add errors reach the caller unchanged.
            result
        }
}
