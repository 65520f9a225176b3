package com.zenvara.client.core.models.countries

/**
 * Constructs [CountryCodeInfo] instance.
 *
 * @param [countryCode] Country code without the leading `+` sign (for example, `1` for USA).
 * @param [countryName] Name of the country.
 */
public data class CountryCodeInfo(
    val countryName: String,
    val countryCode: Int,
)
