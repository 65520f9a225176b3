/*
 * Maps a promo code response into a PromoCode, passing amount, currency, type and limit through
 * and turning the optional expiration text into a LocalDate. Because parseDate catches parse
 * errors, a bad date never stops the conversion and only leaves the expiry null.
 */
package com.zenvara.client.clean.data.repository.user.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.network.promo.response.PromoCodeResponse
import com.zenvara.client.core.models.user.PromoCode
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class PromoCodeConverter: Converter<PromoCodeResponse, PromoCode> {

    /**
     * Null, empty or unparsable expiration text gives null instead of an error. Text longer than
     * 10 characters uses DateTimeFormatter.ISO_DATE_TIME, shorter text uses DateTimeFormatter.ISO_LOCAL_DATE.
     */
    private fun parseDate(expirationDate: String?): LocalDate? = if (expirationDate.isNullOrEmpty())
        null
    else try {
        // With ISO_DATE_TIME, LocalDate.parse keeps the date fields and drops any time and offset,
        // while text of 10 characters or fewer must match the yyyy-MM-dd form of ISO_LOCAL_DATE.
        if (expirationDate.length > 10) LocalDate.parse(expirationDate, DateTimeFormatter.ISO_DATE_TIME) else LocalDate.parse(expirationDate, DateTimeFormatter.ISO_LOCAL_DATE)
    } catch (e: Exception) {
        null
    }

    override fun convertInput(input: PromoCodeResponse): PromoCode {
        return PromoCode(
            input.data.amount,
            input.data.currency,
            input.data.type,
            input.data.limit,
            parseDate(input.data.expirationDate)
        )
    }
}
