/*
 * Country record pairing name, flag and id with a numeric dialling code.
 */
package com.zenvara.client.core.models.countries

/**
 * @suppress
 */
data class CountryMetadata(
    val name: String,
    val code: Int,
    val flag: String,
    val id: String,
) {
    /**
     * Code 44 yields "+44".
     */
    fun codeAsString() = "+$code"
}
