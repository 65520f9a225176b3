/*
 * Checkout action carrying an integer total; equal totals make equal instances.
 */
package com.zenvara.client.features.checkout.models.actions

data class StartGooglePayFlowAction(val total: Int) : CheckoutAction
