/*
 * Contract for loading cities as a suspending Result and for clearing any stored city data.
 */
package com.zenvara.client.features.location.repository

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.location.models.City

interface CitiesRepository : Repository {
    suspend fun getCities(): Result<List<City>>
    suspend fun clearCities()
}
