/*
 * Builds a WalletVM by resolving walletInteractor, cache, walletAnalytics and userInteractor from
 * the given Koin scope, each selected by the type of the constructor parameter it fills.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.wallet.list.WalletVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletVmCreator : (Scope, ParametersHolder) -> WalletVM {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): WalletVM {
        return WalletVM(
            walletInteractor = scope.get(),
            cache = scope.get(),
            walletAnalytics = scope.get(),
            userInteractor = scope.get()
        )
    }
}
