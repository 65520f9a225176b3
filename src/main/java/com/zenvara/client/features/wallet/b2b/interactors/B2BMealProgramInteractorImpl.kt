/*
 * Fetches the business meal plan from WalletRepository on the IO dispatcher and converts it into a
 * B2BMealPlanUI. A non-null success is converted, written to PaymentMethodCache and then returned.
 * A failure is returned unchanged as Result.Error.
 */
package com.zenvara.client.features.wallet.b2b.interactors

import com.zenvara.client.core.models.Result
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.WalletRepository
import com.zenvara.client.features.wallet.list.converters.B2BMealPlanConverter
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext

internal class B2BMealProgramInteractorImpl(
    private val converter: B2BMealPlanConverter,
    private val walletRepository: WalletRepository,
    private val cache: PaymentMethodCache,
    private val dispatchersProvider: DispatchersProvider
) : B2BMealProgramInteractor {

    override suspend fun getB2bMealPlan(): Result<B2BMealPlanUI?> =
        withContext(dispatchersProvider.io) {
            when (val result = walletRepository.getB2bMealPlan()) {
                is Result.Success -> Result.Success(
                    if (result.data != null) {
                        converter.convertInput(result.data!!).also {
                            cache.b2BMealPlan = it // Caches the converted meal plan
                        }
                    } else {
                        // A null plan still counts as success and leaves the cache untouched, so
                        // the cache keeps whatever plan it held before.
                        null
                    }
                )
                else -> result as Result.Error
            }
        }
}
