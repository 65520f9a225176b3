/*
 * Contract for storing the city list, looking one city up by id, and dropping everything.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.features.location.models.City

interface CityCache {

    val cities: List<City>?

    fun getCity(cityId: Int): City?

    fun putCities(cities: List<City>)

    fun clear()
}
