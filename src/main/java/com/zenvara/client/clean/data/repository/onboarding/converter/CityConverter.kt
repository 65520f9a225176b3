/*
 * Maps a network CityDto into the onboarding City entity, copying name, short name, id and image
 * and converting the nested busy district.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.clean.data.network.schema.location.CityDto
import com.zenvara.client.core.models.Converter
import com.zenvara.client.clean.entity.onboarding.City

class CityConverter : Converter<CityDto, City> {
    /**
     * A new BusyDistrictConverter is built on each call.
     */
    override fun convertInput(input: CityDto): City =
        City(
            name = input.name,
            shortName = input.shortName,
            id = input.id,
            image = input.image,
            busyDistrict = BusyDistrictConverter().convertInput(input.busyDistrict)
        )

}
