/*
 * Parcelable set of image string lists in four size variants, each empty unless given.
 */
package com.zenvara.client.core.models.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImagesContainer(
    val small: List<String> = emptyList(),
    val large: List<String> = emptyList(),
    val original: List<String> = emptyList(),
    val normal: List<String> = emptyList(),
) : Parcelable
