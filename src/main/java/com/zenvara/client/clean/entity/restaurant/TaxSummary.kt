/*
 * Pairs a list of tax entries with a separately supplied total.
 */
package com.zenvara.client.clean.entity.restaurant

data class TaxSummary(
    val taxes: List<TaxInfo>,
    val totalSum: Int
)
