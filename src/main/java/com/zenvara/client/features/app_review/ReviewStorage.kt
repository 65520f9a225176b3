/*
 * Persistence for review-dialog showings and the count of consecutive positive feedback responses.
 */
package com.zenvara.client.features.app_review

interface ReviewStorage {
    suspend fun getShownCount(): Int

    suspend fun getShownTimestamps(): List<Long>

    suspend fun getPositiveReviewCount(): Int

    suspend fun setReviewsCount(count: Int)

    suspend fun countIn()

    suspend fun clear()
}
