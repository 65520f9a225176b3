/*
 * Runs the Play in-app review flow, gated by a counter of positive feedback answers kept in
 * key-value storage. setFeedbackType advances the counter. A feedback-sourced request launches the
 * review only when the counter stands at exactly 2, while a promo-sourced request always launches
 * it.
 */
package com.zenvara.client.clean.data

import android.app.Activity

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.google.android.play.core.review.ReviewManagerFactory

import logging.Logger

class ReviewManagerImpl(private val storage: KeyValueStorage) : ReviewManager {

    companion object {
        private const val POSITIVE_APP_REVIEW_COUNTER_KEY = "positive_app_review_counter_key"
    }

    /**
     * If the review info cannot be obtained, the failure is only logged and no review is shown.
     */
    private fun requestReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { requestResult ->
            // We got the ReviewInfo object
            if (requestResult.isSuccessful) {
                val reviewInfo = requestResult.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { }
            } else {
                requestResult.exception?.let {
                    Logger.logError(it)
                }
                // There was some problem, log the error.
            }
        }
    }

    override suspend fun requestReviewFlow(activity: Activity, source: ReviewManager.Source) {
        when (source) {
            ReviewManager.Source.FEEDBACK -> {
                val count = storage.get(POSITIVE_APP_REVIEW_COUNTER_KEY, Int::class.java)
                // A missing counter reads as null, so it never matches here.
                if (count == 2) {
                    requestReview(activity)
                }
            }
            ReviewManager.Source.PROMO -> {
                requestReview(activity)
            }
        }
    }

    override suspend fun setFeedbackType(isPositive: Boolean) {
        // An absent counter starts from 0.
        val storedCount = storage.get(POSITIVE_APP_REVIEW_COUNTER_KEY, Int::class.java) ?: 0
        // A negative answer, or a positive one after reaching 2, resets the counter
        val count = if (storedCount != 2 && isPositive) storedCount + 1 else 0
        storage.put(POSITIVE_APP_REVIEW_COUNTER_KEY, count)
    }
}
