/*
 * Builds a CheckoutEnterUserNameVM for Koin by resolving each of its three constructor arguments
 * from the given scope by type, and ignores the passed parameters.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.fragment.restaurant.username.CheckoutEnterUserNameVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckoutEnterUserNameVmDefinition : Function2<Scope, ParametersHolder, CheckoutEnterUserNameVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckoutEnterUserNameVM = CheckoutEnterUserNameVM(scope.get(), scope.get(), scope.get())
}
