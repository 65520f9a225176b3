package com.zenvara.client.features.wallet.list.models

import android.os.Parcelable

import com.zenvara.client.core.models.FeedItem
import kotlinx.parcelize.Parcelize

/**
 * Data object that represents the credits item in the list.
 */
@Parcelize
data class AllCreditsUI(
    val balance: String,
    val isCreditsAvailable: Boolean,
    val creditsLimit: String,
) : Parcelable, FeedItem {
    /**
     * The id is fixed and ignores balance and limit, so a refreshed credits item keeps the same
     * id.
     */
    override fun id(): Long {
        return 1933131821L
    }
}
