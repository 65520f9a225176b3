/*
 * Keeps values as Gson JSON strings in private SharedPreferences under the given name, and turns
 * them back into the requested class on read. Every change uses commit, so it is written
 * synchronously before the call returns.
 */
package com.zenvara.client.core.common.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class SharedPrefsStorage(context: Context, private val gson: Gson, name: String) : KeyValueStorage {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun put(key: String, value: Any?) {
        prefs.edit().apply {
            putString(key, gson.toJson(value))
            commit()
        }
    }

    override fun contains(key: String): Boolean = prefs.contains(key)

    override fun <T> get(key: String, type: Class<T>): T? {
        return try {
            // Text that is not valid JSON for type gives null instead of an exception.
            gson.fromJson(prefs.getString(key, ""), type)
        } catch (exception: JsonSyntaxException) {
            null
        }
    }

    override fun clear() {
        prefs.edit().apply {
            clear()
            commit()
        }
    }

    override fun remove(key: String) {
        prefs.edit().apply {
            remove(key)
            commit()
        }
    }

}
