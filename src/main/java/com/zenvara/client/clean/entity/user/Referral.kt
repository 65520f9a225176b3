/*
 * Pairs a referral code with two integer amounts and a message string.
 */
package com.zenvara.client.clean.entity.user

data class Referral(
    val code: String,
    val amount: Int,
    val refAmount: Int,
    val message: String
)
