/*
 * Maps a promo code response's data onto the PromoCode entity field for field, parsing only the
 * expiration text into a LocalDate.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.network.schema.promo.response.PromoCodeResponse
import com.zenvara.client.clean.data.repository.Converter
import com.zenvara.client.clean.entity.user.PromoCode

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class PromoCodeConverter : Converter<PromoCodeResponse, PromoCode> {

    private fun parseDate(expirationDate: String): LocalDate? =
            try {
                // The text must be ISO yyyy-MM-dd; any exception from parsing yields a null date
                // instead of failing the whole conversion.
                LocalDate.parse(expirationDate, DateTimeFormatter.ISO_LOCAL_DATE)
            } catch (e: Exception) {
                null
            }

    override fun convertInput(input: PromoCodeResponse): PromoCode {
        val data = input.data
        return PromoCode(
                data.amount,
                data.currency,
                data.type,
                data.limit,
                parseDate(data.expirationDate)
        )
    }
}
