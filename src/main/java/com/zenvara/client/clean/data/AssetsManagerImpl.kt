/*
 * Reads countries.json from the bundled assets as text on every call and parses it with Gson into
 * country metadata, with no caching.
 */
package com.zenvara.client.clean.data

import android.content.Context
import com.zenvara.client.core.models.countries.CountryAssetsData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AssetsManagerImpl(
    val context: Context,
    val gson: Gson
) : AssetsManager {

    companion object {

        const val JSON_ASSETS_PATH_COUNTRIES = "countries.json"
    }

    override fun getCountriesMetadata(): List<CountryAssetsData> {
        val jsonString =
            context.assets.open(JSON_ASSETS_PATH_COUNTRIES).bufferedReader().use { it.readText() }
        // TypeToken keeps the generic list element type that erasure would otherwise lose.
        val myType = object : TypeToken<List<CountryAssetsData>>() {}.type
        return gson.fromJson(jsonString, myType)
    }
}
