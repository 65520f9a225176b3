/*
 * Sealed result type with an empty singleton and data wrappers, where Success2 is a Data2 carrying
 * typed data.
 */
package com.zenvara.client.utils

sealed class Result2<out T> {
    object Empty : Result2<Nothing>() {
        val EMPTY: Empty get() = this
    }
    data class Data(val data: Any) : Result2<Any>()
    open class Data2<out T>(val data: T) : Result2<T>()
    class Success2<out T>(data: T) : Data2<T>(data)
}
