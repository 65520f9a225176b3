/*
 * Parcelable time pair whose toString gives a dash-separated range of whole units.
 */
package com.zenvara.client.core.models.restaurant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreparationTime(
    private val value: Int,
    private val lagTime: Int
): Parcelable {
    /**
     * Integer division truncates: value 900 and lagTime 300 give "15-20".
     */
    override fun toString() = "${value / 60}-${(value + lagTime) / 60}"
}
