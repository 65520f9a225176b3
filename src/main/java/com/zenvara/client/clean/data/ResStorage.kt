package com.zenvara.client.clean.data

import androidx.annotation.ArrayRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * App resources for code that has no Context of its own (view models, interactors, converters).
 */
interface ResStorage {

    fun getString(@StringRes id: Int, vararg formatArgs: Any): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String

    fun getStringArray(@ArrayRes id: Int): List<String>
}
