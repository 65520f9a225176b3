/*
 * Lets a plain () -> Boolean act as an AppBarConfiguration navigate-up listener. Each navigate-up
 * request returns whatever the lambda returns.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.navigation.ui.AppBarConfiguration
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to AppBarConfiguration.OnNavigateUpListener.
 */
class NavigateUpListenerAdapter(
    private val function: () -> Boolean
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp(): Boolean = function()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash code both follow the wrapped function, so two adapters around the same
     * lambda instance are treated as the same listener.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
