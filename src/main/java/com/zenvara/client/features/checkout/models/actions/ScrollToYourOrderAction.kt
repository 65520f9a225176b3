/*
 * Checkout action holding a random Int, so separately built instances usually differ.
 */
package com.zenvara.client.features.checkout.models.actions

import kotlin.random.Random

data class ScrollToYourOrderAction(private val random: Int = Random.nextInt()) : CheckoutAction
