/*
 * Koin factory for SelectAddressVM that supplies an Android Context and the location-selection
 * interactor, both taken from the scope.
 */
package com.zenvara.client.clean.di.module

import android.content.Context
import com.zenvara.client.features.discovery.select_address.SelectAddressVM
import com.zenvara.client.features.onboarding.select_location.interactors.SelectLocationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectAddressVmDefinition : Function2<Scope, ParametersHolder, SelectAddressVM> {

    /**
     * Only the scope is used here, and any call-site parameters in p2 are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SelectAddressVM {
        return SelectAddressVM(
            context = p1.get<Context>(),
            selectLocationInteractor = p1.get<SelectLocationInteractor>()
        )
    }

}
