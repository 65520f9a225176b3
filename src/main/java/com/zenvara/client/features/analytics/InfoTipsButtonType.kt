package com.zenvara.client.features.analytics

import com.zenvara.client.core.analytics.AnalyticsObserver

/**
 * The checkout info tip that was opened. toString returns value.
 */
enum class InfoTipsButtonType(val value: String) : AnalyticsObserver {
    CASHBACK("cashback"),
    PERSONAL_CREDITS("personal_credits"),
    TAX_FEES("tax_fees");

    override fun toString(): String = value
}
