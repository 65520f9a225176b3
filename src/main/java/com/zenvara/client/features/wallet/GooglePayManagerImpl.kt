/*
 * Implements Google Pay on top of a PaymentsClient whose environment, production or test, is fixed
 * once at construction from EnvVarsProvider. The readiness request and the payment request are
 * both built by serializing a GPBaseRequest that carries the Stripe publishable key to JSON with
 * Gson, then passing that JSON to the client's fromJson factories. checkIfReadyToPay reports its
 * answer asynchronously into onReadyToPay, while isReadyToPay suspends until the same query
 * completes. Payment responses arrive as JSON and are parsed with the same Gson instance.
 */
package com.zenvara.client.features.wallet

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.permissions.LocaleNumberFormat
import com.zenvara.client.clean.di.provider.EnvVarsProvider
import com.zenvara.client.core.models.google_pay.request.GPBaseRequest
import com.zenvara.client.core.models.google_pay.request.GPTransactionInfo
import com.zenvara.client.core.models.google_pay.response.GPPaymentResponse
import com.zenvara.client.core.models.payment.Token
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson
import java.text.DecimalFormat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GooglePayManagerImpl(
    private val context: Context, private val gson: Gson, private val envVarsProvider: EnvVarsProvider,
) : GooglePayManager {
    /**
     * Initialized during construction, which works only because context and envVarsProvider are
     * constructor properties and are assigned before createClient reads them.
     */
    override val paymentsClient = createClient()
    private val readyToPay = MutableLiveData<Boolean>()
    override val onReadyToPay: LiveData<Boolean> = readyToPay

    private val format = LocaleNumberFormat.localize(DecimalFormat("0.00"))

    private fun createClient(): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(
            if (envVarsProvider.isProd()) WalletConstants.ENVIRONMENT_PRODUCTION
            else WalletConstants.ENVIRONMENT_TEST
        ).build()

        return Wallet.getPaymentsClient(context, walletOptions)
    }

    override fun checkIfReadyToPay() {
        val json = gson.toJson(
            GPBaseRequest(
                publishableKey = envVarsProvider.stripePk
            )
        )

        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(json))
            .addOnCompleteListener {
                // A failed task and a false result both post false; postValue allows the update to
                // come from a background thread.
                readyToPay.postValue(it.isSuccessful && it.result == true)
            }
    }

    // total is given in cents
    override fun getPaymentTask(total: Int): Task<PaymentData> {
        // The total is in cents, so 1234 becomes 12.34 and the 0.00 pattern rounds away
        // floating-point noise such as 12.340000000000002.
        val value = format.format(total * 0.01)
        return paymentsClient.loadPaymentData(
            PaymentDataRequest.fromJson(
                gson.toJson(
                    GPBaseRequest(
                        publishableKey = envVarsProvider.stripePk,
                        transactionInfo = GPTransactionInfo(value)
                    )
                )
            )
        )
    }

    /**
     * The token inside tokenizationData is itself a JSON string, so it is parsed a second time
     * into Token.
     */
    override fun getTokenFromResponse(json: String): Token =
        gson.fromJson(
            gson.fromJson(json, GPPaymentResponse::class.java).paymentMethodData.tokenizationData.token,
            Token::class.java
        )

    override suspend fun isReadyToPay(): Boolean =
        suspendCoroutine { continuation ->
            val json = gson.toJson(
                GPBaseRequest(
                    publishableKey = envVarsProvider.stripePk
                )
            )

            paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(json))
                .addOnCompleteListener {
                    // The continuation is resumed from the single completion callback; a failed
                    // task resumes with false instead of throwing.
                    continuation.resume(it.isSuccessful && it.result == true)
                }
        }

    override fun parsePaymentResponse(json: String): GPPaymentResponse =
        gson.fromJson(json, GPPaymentResponse::class.java)
}
