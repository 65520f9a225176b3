/*
 * Builds a PaymentAddCardVM by fetching its add-card interactor, resStorage,
 * paymentMethodConverter and cardValidator from the given Koin scope, each matched by constructor
 * parameter type.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.wallet.add_card.PaymentAddCardVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentAddCardVmCreator : (Scope, ParametersHolder) -> PaymentAddCardVM {
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentAddCardVM {
        return PaymentAddCardVM(
            addCardInteractor = scope.get(),
            resStorage = scope.get(),
            paymentMethodConverter = scope.get(),
            cardValidator = scope.get()
        )
    }
}
