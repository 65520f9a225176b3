/*
 * Wraps the card.io scanner as an activity-result contract, turning its returned Intent into a
 * CreditCard or null. The input is unused and the result code is ignored, so only the scan-result
 * extra decides the outcome.
 */
package com.zenvara.client.features.wallet.add_card.models

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

class ScanCardContract : ActivityResultContract<Any, CreditCard?>() {
    override fun createIntent(context: Context, input: Any): Intent {
        // Asks card.io not to return the captured image and to skip its confirmation screen.
        return Intent(context, CardIOActivity::class.java).putExtra(
            CardIOActivity.EXTRA_CAPTURED_CARD_IMAGE,
            false
        ).putExtra(
            CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION,
            true
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CreditCard? {
        if (intent == null) return null
        if (!intent.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            return null
        }
        // API 33 and later use the typed getter, while older releases read an untyped Parcelable
        // and keep it only if it is a CreditCard.
        val scanResult: CreditCard? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                CardIOActivity.EXTRA_SCAN_RESULT, CreditCard::class.java
            )
        } else {
            val temp: Parcelable? = intent.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)
            if (temp is CreditCard) {
                temp
            } else {
                null
            }
        }
        return scanResult
    }
}
