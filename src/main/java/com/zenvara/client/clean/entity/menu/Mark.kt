/*
 * Parcelable record of an id, title, optional description and image string; @Parcelize generates
 * its parcel code.
 */
package com.zenvara.client.clean.entity.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mark(
        val id: Int,
        val title: String,
        val description: String?,
        val img: String
) : Parcelable
