/*
 * Turns each navigation destination change into three streams: the destination label as the title,
 * a close or back icon, and a one-shot scroll-blocking flag. The destination id is stored first
 * because the icon choice reads it.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zenvara.client.DrawableResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.utils.SingleLiveEvent

/**
 * Publishes the title, the navigation icon (close/back) and the scroll blocking state
 * whenever the current navigation destination changes.
 */
class SettingsDestinationChangeListener(private val isEdit: Boolean) : NavController.OnDestinationChangedListener {

    private val titleUpdate = MutableLiveData<String>()
    private val iconUpdate = MutableLiveData<Int>()
    private val scrollBlock = SingleLiveEvent<Boolean>()

    val onTitleUpdate: LiveData<String> = titleUpdate
    val onNavIconUpdate: LiveData<Int> = iconUpdate
    val onScrollBlocking: LiveData<Boolean> = scrollBlock

    /**
     * Id of the last destination seen. It is set before getIcon runs, so the icon always matches
     * the new destination.
     */
    private var currentDestination = -1

    private fun getIcon(): Int {
        return when (currentDestination) {
            ResourceIds.settings -> DrawableResources.ic_close
            // On edit_account the icon follows the constructor flag: true gives close and false
            // gives back.
            ResourceIds.edit_account -> if (isEdit) DrawableResources.ic_close else DrawableResources.ic_back
            else -> DrawableResources.ic_back
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        currentDestination = destination.id

        titleUpdate.postValue(destination.label.toString())
        iconUpdate.postValue(getIcon())
        // Scrolling is blocked on every destination except edit_account.
        scrollBlock.postValue(currentDestination != ResourceIds.edit_account)
    }

}
