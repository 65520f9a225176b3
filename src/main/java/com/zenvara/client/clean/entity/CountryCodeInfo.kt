/*
 * Holds a country name together with its numeric code as an Int.
 */
package com.zenvara.client.clean.entity

data class CountryCodeInfo(val countryName: String, val countryCode : Int)
