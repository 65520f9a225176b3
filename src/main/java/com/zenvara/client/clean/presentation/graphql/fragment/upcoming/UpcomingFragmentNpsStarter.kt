/*
 * Ignores its Unit input and shows the NPS dialog through the upcoming fragment's child fragment
 * manager.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import com.zenvara.client.clean.presentation.fragment.nps.NpsDialog

internal class UpcomingFragmentNpsStarter(private val fragment: UpcomingFragment) :
    suspend (Unit) -> Unit {

    override suspend fun invoke(unit: Unit) {
        NpsDialog.start(fragment.childFragmentManager)
    }
}
