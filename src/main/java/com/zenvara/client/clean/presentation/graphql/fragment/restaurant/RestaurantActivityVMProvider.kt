/*
 * Resolves the RestaurantActivityVM through Koin's getSharedViewModel, so the fragment gets the
 * instance owned by its host activity. The optional qualifier and parameters supplier pass
 * straight through, and null leaves them unused.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RestaurantActivityVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getSharedViewModel<RestaurantActivityVM>(qualifier, parameters = parameters)

}
