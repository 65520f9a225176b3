/*
 * Discovery dialogs; Location carries a flag for when no city was found.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

sealed class DiscoveryDialog {

    data class Location(
        val cityNotFound: Boolean
    ) : DiscoveryDialog()

}
