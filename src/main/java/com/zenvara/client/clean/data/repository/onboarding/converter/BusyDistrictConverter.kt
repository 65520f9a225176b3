/*
 * Maps a network district DTO to the location model by passing its lat and lon, in that order, to
 * the BusyDistrict constructor.
 */
package com.zenvara.client.clean.data.repository.onboarding.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.location.BusyDistrictDto
import com.zenvara.client.features.location.models.BusyDistrict

class BusyDistrictConverter : Converter<BusyDistrictDto, BusyDistrict> {
    override fun convertInput(input: BusyDistrictDto): BusyDistrict {
        return BusyDistrict(input.lat, input.lon)
    }
}
