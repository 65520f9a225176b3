/*
 * Holds a referral code with its amount, referral amount and message.
 */
package com.zenvara.client.core.models.user

data class Referral (
    val code: String,
    val amount: Int,
    val refAmount: Int,
    val message: String
)
