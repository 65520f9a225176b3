/*
 * Declares three click callbacks: cashback info with a value, taxes, and credits with their
 * details.
 */
package com.zenvara.client.features.checkout.ui

interface PreCheckListener {
    fun onCashBackInfoClick(value: String)
    fun onTaxesClick()
    fun onCreditsClick(title: String, description:String, isBanned: Boolean, credits: String)
}
