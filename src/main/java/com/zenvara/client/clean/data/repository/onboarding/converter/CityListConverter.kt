/*
 * Turns a city list response into a list of City models, one per entry of its data list in the
 * same order, and delegates each entry's district to BusyDistrictConverter.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.location.CityListResponse
import com.zenvara.client.features.location.models.City

class CityListConverter : Converter<CityListResponse, List<City>> {

    /**
     * A single instance is reused for every city in the list.
     */
    private val busyDistrictConverter = BusyDistrictConverter()

    override fun convertInput(input: CityListResponse): List<City> {
        return input.data.map {
            City(
                name = it.name,
                shortName = it.shortName,
                id = it.id,
                image = it.image,
                busyDistrict = busyDistrictConverter.convertInput(it.busyDistrict),
                state = it.state
            )
        }
    }
}
