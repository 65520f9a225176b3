/*
 * Builds a PaymentViewMethodVM from the given Koin scope, supplying the interactor for
 * deleteMethodInteractor and the cache object, each chosen by parameter type.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.wallet.method_info.PaymentViewMethodVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentViewMethodVmCreator : (Scope, ParametersHolder) -> PaymentViewMethodVM {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PaymentViewMethodVM {
        return PaymentViewMethodVM(
            deleteMethodInteractor = scope.get(),
            cache = scope.get()
        )
    }
}
