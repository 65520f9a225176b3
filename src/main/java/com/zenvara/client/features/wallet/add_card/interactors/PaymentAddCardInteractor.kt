/*
 * Contract for adding a card: a suspending call turning card credentials into a Result wrapping
 * the new payment method.
 */
package com.zenvara.client.features.wallet.add_card.interactors

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential

interface PaymentAddCardInteractor : Interactor {

    suspend fun addCard(credential: CardAddCredential): Result<PaymentMethod>
}
