/*
 * Works as a factory function that returns the CheckoutVM from Koin's getSharedViewModel, which
 * scopes it to the host activity. The optional qualifier and parameter supplier are passed
 * straight through, and null means none is used.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.zenvara.client.clean.presentation.graphql.viewmodel.CheckoutVM
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CheckoutVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getSharedViewModel<CheckoutVM>(qualifier, parameters = parameters)

}
