/*
 * Returns the OrderVM that Koin's getSharedViewModel scopes to the host activity, so fragments
 * using it share one instance. The optional qualifier and parameter supplier are forwarded as
 * given.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrderVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getSharedViewModel<OrderVM>(qualifier, parameters = parameters)

}
