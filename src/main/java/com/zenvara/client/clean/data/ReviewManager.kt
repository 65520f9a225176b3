/*
 * Declares triggering the in-app review flow from a given source and recording feedback answers.
 */
package com.zenvara.client.clean.data

import android.app.Activity

interface ReviewManager {

    enum class Source {
        FEEDBACK,
        PROMO
    }

    suspend fun requestReviewFlow(activity: Activity, source: Source)
    suspend fun setFeedbackType(isPositive: Boolean)
}
