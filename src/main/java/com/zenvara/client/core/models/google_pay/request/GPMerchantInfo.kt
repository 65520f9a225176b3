/*
 * Carries the merchant name sent in a Google Pay request, with a fixed default.
 */
package com.zenvara.client.core.models.google_pay.request

data class GPMerchantInfo(val merchantName: String = "Example Merchant")
