/*
 * Contract for requesting a store review from a given source and recording feedback polarity.
 */
package com.zenvara.client.features.app_review

import android.app.Activity

interface ReviewManager {
    suspend fun requestReviewFlow(activity: Activity, source: Source)

    suspend fun setFeedbackType(isPositive: Boolean)

    enum class Source {
        FEEDBACK,
        PROMO,
    }
}
