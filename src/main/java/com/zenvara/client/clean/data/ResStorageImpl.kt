package com.zenvara.client.clean.data

import android.content.Context

class ResStorageImpl(private val context: Context) : ResStorage {

    override fun getString(id: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) context.getString(id) else context.getString(id, *formatArgs)

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(id, quantity, *formatArgs)

    override fun getStringArray(id: Int): List<String> = context.resources.getStringArray(id).toList()
}
