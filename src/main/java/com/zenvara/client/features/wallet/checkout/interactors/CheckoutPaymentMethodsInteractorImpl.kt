/*
 * Loads payment methods and turns them into checkout display items on the io dispatcher.
 * getPaymentMethods fetches through the wallet interactor, stores the list in the cache and
 * returns its reduction. The view model also calls reducePaymentMethods on every cache emission,
 * so both paths give the same items for the same list and preferred method.
 */
package com.zenvara.client.features.wallet.checkout.interactors

import dispatchers.DispatchersProvider
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.checkout.models.CheckoutPaymentMethodUI
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import com.zenvara.client.features.wallet.list.interactors.WalletInteractor
import com.zenvara.client.features.wallet.list.models.AddPaymentMethodUI
import kotlinx.coroutines.withContext

class CheckoutPaymentMethodsInteractorImpl(
    private val walletInteractor: WalletInteractor,
    private val storage: PreferredPaymentMethodStorage,
    private val paymentMethodConverter: PaymentMethodConverter,
    private val dispatchersProvider: DispatchersProvider,
    private val cache: PaymentMethodCache
) : CheckoutPaymentMethodsInteractor {
    override suspend fun getPaymentMethods(withGPay: Boolean): Result<List<FeedItem>> {
        return withContext(dispatchersProvider.io) {
            val result = mutableListOf<FeedItem>()
            val paymentMethods = walletInteractor.getPaymentMethods(withGPay)
            // A failure is returned unchanged, and the cache is left as it was.
            if (paymentMethods is Result.Success) {
                // Null data becomes an empty list, so the cache is emptied rather than kept.
                val list = paymentMethods.data.orEmpty()
                cache.setList(list)
                result.addAll(reducePaymentMethods(list))
                Result.Success(result)
            } else (paymentMethods as Result.Error)
        }
    }

    override suspend fun reducePaymentMethods(methods: List<PaymentMethod>): List<FeedItem> =
        withContext(dispatchersProvider.io) {
            val result = mutableListOf<FeedItem>()
            val preferredPaymentMethod = storage.get()
            // The stored preferred method is selected; without one, Google Pay is selected.
            result.addAll(methods.map {
                // && binds tighter than ||. With stored id 7, only the method with id 7 is
                // selected, and if no method has id 7 none is. With nothing stored, every Google
                // Pay method is selected.
                CheckoutPaymentMethodUI(
                    paymentMethodConverter.convertInput(it),
                    preferredPaymentMethod != null && preferredPaymentMethod.id == it.id || preferredPaymentMethod == null && it.isGooglePay()
                )
            })
            // The add-method entry always comes last, even when there are no methods.
            result.add(AddPaymentMethodUI())
            result
        }

}
