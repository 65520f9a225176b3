/*
 * Price levels carrying JSON numbers 1 to 4.
 */
package com.zenvara.client.core.models.discovery.search

enum class PriceRate(val jsonNumber: Int) {
    S(1), SS(2), SSS(3), SSSS(4);

    /**
     * Swaps each S for a dollar sign, so SSS gives $$$.
     */
    fun asLabel() = name.replace("S", "$")
}
