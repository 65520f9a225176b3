package com.zenvara.client.utils

/**
 * Either no value, or a non-null value of any type.
 */
sealed class Result2 {
    object Empty : Result2()
    data class Data(val data: Any) : Result2()
}
