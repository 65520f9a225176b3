/*
 * Describes a promo code's amount, currency, type, limit and optional expiry date.
 */
package com.zenvara.client.core.models.user

import org.threeten.bp.LocalDate

data class PromoCode (
    val amount: Int,
    val currency: String,
    val type: String,
    val limit: Int,
    val expirationDate: LocalDate?
)
