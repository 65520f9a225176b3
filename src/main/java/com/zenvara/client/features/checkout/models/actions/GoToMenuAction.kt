/*
 * Kotlin object with no data that implements the CheckoutAction marker interface.
 */
package com.zenvara.client.features.checkout.models.actions

object GoToMenuAction : CheckoutAction
