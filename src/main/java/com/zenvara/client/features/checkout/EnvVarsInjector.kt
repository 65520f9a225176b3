/*
 * Deferred lookup of EnvVarsProvider. Each invocation asks the component's Koin scope for it with
 * the given qualifier and parameters, so nothing is resolved before the first call.
 */
package com.zenvara.client.features.checkout

import android.content.ComponentCallbacks

import com.zenvara.client.clean.di.provider.EnvVarsProvider

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class EnvVarsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> EnvVarsProvider {
    override fun invoke(): EnvVarsProvider =
        callbacks.getKoinScope().get(EnvVarsProvider::class, qualifier, parameters)
}
