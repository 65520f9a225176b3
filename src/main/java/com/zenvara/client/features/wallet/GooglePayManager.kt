/*
 * Declares the Google Pay contract for the wallet feature. Readiness can be observed through
 * onReadyToPay after checkIfReadyToPay, or awaited with isReadyToPay. A payment task is built from
 * a total, and response JSON is parsed into Token or GPPaymentResponse models.
 */
package com.zenvara.client.features.wallet

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.google_pay.response.GPPaymentResponse
import com.zenvara.client.core.models.payment.Token
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient

interface GooglePayManager {
    companion object {
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    }

    val onReadyToPay: LiveData<Boolean>
    suspend fun isReadyToPay(): Boolean
    val paymentsClient: PaymentsClient
    fun checkIfReadyToPay()
    fun getPaymentTask(total: Int): Task<PaymentData>
    fun getTokenFromResponse(json: String): Token
    fun parsePaymentResponse(json: String): GPPaymentResponse
}
