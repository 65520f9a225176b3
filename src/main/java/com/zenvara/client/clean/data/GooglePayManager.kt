/*
 * Declares the contract for Google Pay checkout: a LiveData readiness flag, a payments client, a
 * task that loads payment data for a total, and parsing of the returned JSON into a response
 * object or a Stripe token.
 */
package com.zenvara.client.clean.data

import androidx.lifecycle.LiveData

import com.zenvara.client.clean.data.entity.google_pay.response.GPPaymentResponse
import com.zenvara.client.legacy.models.StripeToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient

interface GooglePayManager {

    companion object {
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    }

    val onReadyToPay: LiveData<Boolean>
    val paymentsClient: PaymentsClient

    fun checkIfReadyToPay()
    fun getPaymentTask(total: Int): Task<PaymentData>
    fun getTokenFromResponse(json: String): StripeToken
    fun parsePaymentResponse(json: String): GPPaymentResponse
}
