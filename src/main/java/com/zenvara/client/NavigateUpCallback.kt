/*
 * Wraps a lambda that returns a Boolean as a navigate-up listener: onNavigateUp returns the
 * lambda's result, and equals and hashCode follow the wrapped lambda, so two wrappers around one
 * lambda compare equal.
 */
package com.zenvara.client

import kotlin.jvm.internal.FunctionAdapter
import androidx.navigation.ui.AppBarConfiguration

class NavigateUpCallback(
    private val block: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other !is AppBarConfiguration.OnNavigateUpListener || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return block
    }

    override fun hashCode(): Int {
        return block.hashCode()
    }

    override fun onNavigateUp(): Boolean {
        return block()
    }
}
