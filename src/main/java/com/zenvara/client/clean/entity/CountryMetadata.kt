/*
 * Country record whose codeAsString prefixes the code, so 7 becomes "+7".
 */
package com.zenvara.client.clean.entity

data class CountryMetadata(val name : String, val code : Int, val flag : String, val id : String) {
    fun codeAsString() = "+$code"
}
