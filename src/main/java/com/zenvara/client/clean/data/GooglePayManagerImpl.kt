/*
 * Implements Google Pay on the Play Services Wallet client, building request JSON by serializing
 * request entities with Gson. The client is created once at construction, in the test or
 * production environment chosen by developer settings. The readiness check posts its outcome to a
 * LiveData. The payment task is returned for the caller to run, and the JSON it yields is parsed
 * back into the response entity or, through its embedded token string, into a Stripe token.
 */
package com.zenvara.client.clean.data

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenvara.client.clean.data.entity.google_pay.request.GPBaseRequest
import com.zenvara.client.clean.data.entity.google_pay.request.GPTransactionInfo
import com.zenvara.client.clean.data.entity.google_pay.response.GPPaymentResponse
import com.zenvara.client.clean.data.repository.DeveloperSettingsProvider
import com.zenvara.client.legacy.models.StripeToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson
import java.math.BigDecimal

class GooglePayManagerImpl(
    private val context: Context,
    private val gson: Gson,
    private val developerSettings: DeveloperSettingsProvider
) :
    GooglePayManager {

    override val paymentsClient = createClient()
    private val readyToPay = MutableLiveData<Boolean>()
    override val onReadyToPay: LiveData<Boolean> = readyToPay

    private fun createClient(): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(
            if (developerSettings.gpayProdEnv)
                WalletConstants.ENVIRONMENT_PRODUCTION
            else
                WalletConstants.ENVIRONMENT_TEST
        ).build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

    override fun checkIfReadyToPay() {
        val isReadyToPayJson = gson.toJson(GPBaseRequest())
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson)

        val task: Task<Boolean> = paymentsClient.isReadyToPay(request)
        task.addOnCompleteListener {
            // A failed task and a null result both report false, so observers see true only when
            // the check succeeded with a positive answer.
            readyToPay.postValue(it.isSuccessful && it.result == true)
        }
    }

    override fun getPaymentTask(total: Int): Task<PaymentData> {
        val paymentDataRequestJson =
            gson.toJson(GPBaseRequest(transactionInfo = GPTransactionInfo(totalPrice = BigDecimal.valueOf(total.toLong(), 2).toPlainString())))
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson)
        return paymentsClient.loadPaymentData(request)
    }

    override fun getTokenFromResponse(json: String): StripeToken {
        // The token is itself a JSON string nested in the response, so it is parsed a second time
        // into the Stripe token.
        val response = gson.fromJson(json, GPPaymentResponse::class.java)
        return gson.fromJson(
            response.paymentMethodData.tokenizationData.token,
            StripeToken::class.java
        )
    }

    override fun parsePaymentResponse(json: String) = gson.fromJson(json, GPPaymentResponse::class.java)
}
