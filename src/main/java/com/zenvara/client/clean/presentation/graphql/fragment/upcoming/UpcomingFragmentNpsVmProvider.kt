/*
 * Resolves NpsVM through Koin, scoped to the fragment's activity so fragments of that activity
 * share one instance, and passes the optional qualifier and parameter factory through unchanged.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.zenvara.client.clean.presentation.viewmodel.nps.NpsVM
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UpcomingFragmentNpsVmProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    override operator fun invoke(): ViewModel {
        return fragment.getSharedViewModel<NpsVM>(qualifier, parameters = parameters)
    }
}
