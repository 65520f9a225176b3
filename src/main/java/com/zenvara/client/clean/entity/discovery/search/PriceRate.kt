/*
 * Price levels one to four, each with its JSON number.
 */
package com.zenvara.client.clean.entity.discovery.search

enum class PriceRate(val jsonNumber: Int) {
    S(1), SS(2), SSS(3), SSSS(4)
}
