/*
 * Builds a CheckoutPaymentListVM from the given Koin scope, resolving cache, listInteractor and
 * storage by the constructor parameter types, so an unregistered type makes the get call throw
 * during creation.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.wallet.checkout.CheckoutPaymentListVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutPaymentListVmCreator : (Scope, ParametersHolder) -> CheckoutPaymentListVM {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckoutPaymentListVM {
        return CheckoutPaymentListVM(
            cache = scope.get(),
            listInteractor = scope.get(),
            storage = scope.get()
        )
    }
}
