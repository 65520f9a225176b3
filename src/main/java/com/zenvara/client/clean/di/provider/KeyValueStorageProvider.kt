package com.zenvara.client.clean.di.provider

import android.content.Context
import com.zenvara.client.clean.di.Provider
import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.common.storage.SharedPrefsStorage
import com.google.gson.Gson

/**
 * The app-wide key-value store: values are kept as JSON in the "app_storage" preferences.
 */
class KeyValueStorageProvider(private val context: Context, private val gson: Gson) : Provider<KeyValueStorage> {

    override fun provide(): KeyValueStorage = SharedPrefsStorage(context, gson, "app_storage")
}
