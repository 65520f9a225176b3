/*
 * Builds a CheckoutVM for Koin by resolving seven collaborators from the requesting scope and
 * passing them positionally to its constructor. Koin looks each one up by its exact type and
 * throws if no definition matches.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.CheckoutInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.features.checkout.CheckoutAnalytics
import com.zenvara.client.features.checkout.CheckoutVM
import com.zenvara.client.features.wallet.GooglePayManagerImpl
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import com.zenvara.client.features.wallet.list.interactors.WalletInteractor

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutVMFactory : Function2<Scope, ParametersHolder, CheckoutVM> {

    /**
     * GooglePayManagerImpl is requested as the concrete class, so a definition registered only
     * under the GooglePayManager interface would not satisfy this lookup.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        CheckoutVM(
            p1.get<PaymentMethodConverter>(),
            p1.get<CheckoutInteractor>(),
            p1.get<OrderInteractor>(),
            p1.get<UserInteractor>(),
            p1.get<WalletInteractor>(),
            p1.get<CheckoutAnalytics>(),
            p1.get<GooglePayManagerImpl>()
        )
}
