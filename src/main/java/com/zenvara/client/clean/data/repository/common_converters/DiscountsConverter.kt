/*
 * Maps a network discount DTO onto the checkout Discount model, copying its title, description and
 * value field for field with no transformation.
 */
package com.zenvara.client.clean.data.repository.common_converters

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.checkout.Discount
import com.zenvara.client.core.models.network.checkout.response.DiscountDto

internal class DiscountsConverter : Converter<DiscountDto, Discount> {

    override fun convertInput(input: DiscountDto): Discount = Discount(
        title = input.title,
        description = input.description,
        value = input.value,
    )
}
