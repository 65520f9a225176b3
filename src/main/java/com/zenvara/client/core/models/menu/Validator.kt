/*
 * Android Parcelable rule holding min, max and value bounds, interpreted according to type.
 */
package com.zenvara.client.core.models.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Validator(
    val id: Int,
    val type: ValidatorType,
    val min: Int,
    val max: Int,
    val value: Int
) : Parcelable
