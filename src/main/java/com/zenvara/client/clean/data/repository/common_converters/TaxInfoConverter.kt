package com.zenvara.client.clean.data.repository.common_converters

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.checkout.response.TaxInfoDto
import com.zenvara.client.core.models.restaurant.TaxInfo

internal class TaxInfoConverter : Converter<TaxInfoDto, TaxInfo> {

    /**
     * isRequired is derived rather than copied: a tax counts as required exactly when its DTO
     * carries a non-null id.
     */
    override fun convertInput(input: TaxInfoDto): TaxInfo = TaxInfo(
        title = input.title,
        description = input.description,
        price = input.price,
        isRequired = input.id != null,
    )
}
