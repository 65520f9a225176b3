/*
 * A shared no-argument handler that always answers false.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

object DefaultNavigateUpHandler : () -> Boolean {
    override fun invoke(): Boolean = false
}
