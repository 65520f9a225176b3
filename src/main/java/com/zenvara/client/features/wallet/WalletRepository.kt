/*
 * Declares the suspend contract for wallet payment data: getting a token from card credentials,
 * adding or deleting payment methods by type, listing them, fetching the B2B meal plan and
 * clearing cached data.
 */
package com.zenvara.client.features.wallet

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.payment.Token
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential
import com.zenvara.client.features.wallet.list.models.B2BMealPlanResponse

interface WalletRepository {

    suspend fun getToken(credential: CardAddCredential): Result<Token>

    suspend fun add(type: String, token: String): Result<PaymentMethod>

    suspend fun delete(type: String, id: Int): Result<PaymentMethod>

    suspend fun getAll(): Result<List<PaymentMethod>>

    suspend fun getB2bMealPlan(): Result<B2BMealPlanResponse>

    suspend fun clearCache()
}
