package com.zenvara.client.clean.data.repository.common_converters

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.checkout.response.TaxInfoDto
import com.zenvara.client.core.models.restaurant.TaxInfo

internal class TaxInfoConverter : Converter<TaxInfoDto, TaxInfo> {

    /**
     * applyForTips is derived rather than copied: a tax applies to tips exactly when its DTO
     * carries a non-null id.
     */
    override fun convertInput(input: TaxInfoDto): TaxInfo = TaxInfo(
        name = input.title,
        description = input.description,
        price = input.price,
        applyForTips = input.id != null,
    )
}
