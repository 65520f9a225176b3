/*
 * Decides whether to show the in-app store review dialog and launches it through the Play review
 * API. requestReviewFlow first checks timing limits read from ReviewStorage, then applies a
 * per-source condition. Feedback needs a positive-feedback count of 2, and promo needs a user with
 * a successful order. Each accepted request records a showing via countIn before the dialog is
 * requested. setFeedbackType maintains the positive count that the feedback path reads.
 */
package com.zenvara.client.features.app_review

import android.app.Activity
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.core.models.successDataOrNull
import com.google.android.play.core.review.ReviewManagerFactory
import logging.AppLogger
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * Asks the user for a store rating, limited by how often and how recently the dialog was shown.
 */
class ReviewManagerImpl(
    private val userInteractor: UserInteractor,
    private val storage: ReviewStorage,
) : ReviewManager {
    /**
     * Any nonzero shown count needs a stored timestamp, since the non-null assertions throw
     * otherwise. Below three showings, the next one is allowed 24 hours after the previous.
     */
    private suspend fun isTimingsKept(): Boolean {
        val shownCount = storage.getShownCount()
        val lastShownCount = storage.getShownTimestamps().lastOrNull()?.let { Instant.ofEpochMilli(it) }
        val now = Instant.now()
        return if (shownCount == 3) {
            // Reset once a year has passed since the last showing
            return if (Duration.between(lastShownCount!!, now).toDays() < 365L) {
                false
            } else {
                storage.clear()
                true
            }
        } else if (shownCount > 0) {
            Duration.between(lastShownCount!!, now).toHours() >= 24L
        } else {
            true
        }
    }

    private fun requestReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        // The result arrives in an asynchronous callback, so this method returns before the dialog
        // appears, and failures are only logged.
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ ->
                    // Nothing to do on completion.
                }
            } else {
                // There was some problem, continue regardless of the result.
                task.exception?.let { reviewException ->
                    AppLogger.instance.error(reviewException)
                }
            }
        }
    }

    override suspend fun requestReviewFlow(activity: Activity, source: ReviewManager.Source) {
        if (!isTimingsKept()) return

        when (source) {
            ReviewManager.Source.FEEDBACK -> {
                if (storage.getPositiveReviewCount() == 2) {
                    storage.countIn()
                    requestReview(activity)
                }
            }
            ReviewManager.Source.PROMO -> {
                val user = userInteractor.getUser().successDataOrNull()
                if (user?.hasSuccessfulOrder != true) return

                storage.countIn()
                requestReview(activity)
            }
        }
    }

    override suspend fun setFeedbackType(isPositive: Boolean) {
        val currentCount = storage.getPositiveReviewCount()
        // Example: the count runs 0, 1, 2 on positive feedback, and a positive at 2 or any
        // negative resets it to 0.
        val newCount = if (currentCount == 2 || !isPositive) {
            0
        } else {
            currentCount + 1
        }
        storage.setReviewsCount(newCount)
    }
}
