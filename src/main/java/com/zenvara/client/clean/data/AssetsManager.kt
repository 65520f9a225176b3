/*
 * Contract for loading the list of per-country metadata records.
 */
package com.zenvara.client.clean.data

import com.zenvara.client.core.models.countries.CountryAssetsData

interface AssetsManager {

    fun getCountriesMetadata(): List<CountryAssetsData>
}
