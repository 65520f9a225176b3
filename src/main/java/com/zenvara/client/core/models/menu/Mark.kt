/*
 * Parcelable mark with an id, title, optional description and image string.
 */
package com.zenvara.client.core.models.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Mark(
    val id: Int,
    val title: String,
    val description: String?,
    val img: String
) : Parcelable
