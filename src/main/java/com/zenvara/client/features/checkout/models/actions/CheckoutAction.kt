/*
 * Empty marker interface implemented by every action type in this package.
 */
package com.zenvara.client.features.checkout.models.actions

interface CheckoutAction
