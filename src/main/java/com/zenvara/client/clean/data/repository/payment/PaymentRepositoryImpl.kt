/*
 * Loads payment methods from the API and turns the response into PaymentMethod models, adding a
 * Google Pay entry when asked. SimpleRequestHandler receives the network manager, the error
 * parser, the API call and a success lambda. The success lambda runs the response through
 * PaymentMethodResponseConverter.
 */
package com.zenvara.client.clean.data.repository.payment

import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.util.AppDispatchersProvider
import com.zenvara.client.legacy.models.PaymentMethod
import kotlinx.coroutines.withContext

class PaymentRepositoryImpl(
    private val api: AllsetApi,
    private val networkManager: NetworkManager,
    private val errorParser: ErrorParser,
    private val dispatchers: AppDispatchersProvider,
) : PaymentRepository {

    override suspend fun getPaymentMethods(withGPay: Boolean): Result<List<PaymentMethod>> =
        withContext(dispatchers.bgContext) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { api.getPaymentMethods() },
                {
                    var data: List<PaymentMethod> = PaymentMethodResponseConverter().convertInput(it)
                    if (withGPay) {
                        // Google Pay is offered first, ahead of the saved cards
                        data = data.toMutableList()
                        data.add(0, PaymentMethod(PaymentMethod.GOOGLE_PAY_ID, PaymentMethod.TYPE.GOOGLE_PAY))
                    }
                    // When withGPay is false, the list holds only the converted cards.
                    return@SimpleRequestHandler Result.Success(data)
                }
            ).request()
        }
}
