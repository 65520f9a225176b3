/*
 * Supplies the MenuVM shared at activity scope through Koin's getSharedViewModel. The optional
 * qualifier and parameter supplier are forwarded unchanged, so every call resolves the same
 * activity-owned instance.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MenuVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getSharedViewModel<MenuVM>(qualifier, parameters = parameters)

}
