/*
 * Pairs TaxInfo entries with a totalSum that is stored, not computed here.
 */
package com.zenvara.client.core.models.restaurant

data class TaxSummary(
    val taxes: List<TaxInfo>,
    val totalSum: Int
)
