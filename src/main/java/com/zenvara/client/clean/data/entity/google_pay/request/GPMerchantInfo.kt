package com.zenvara.client.clean.data.entity.google_pay.request

// Merchant information passed to Google Pay with the payment request.
data class GPMerchantInfo(val merchantName: String = "Sample Shop")
