/*
 * Tracks which create-account step the navigation graph shows and derives a progress value, the
 * main button label and the next action from it. It works as a NavController destination listener.
 * onDestinationChanged must run first, because currentDestination starts at -1, which gives the
 * "next" label and a null direction.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding.create_account

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2

class CreateAccountDestinationChangeListener : NavController.OnDestinationChangedListener {

    val progress = MutableLiveData(0)

    var currentDestination = -1


    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        currentDestination = destination.id
        // The email, name and password steps map to 100, 200 and 300. Any other destination resets
        // progress to 0.
        progress.value = when {
            destination.id == ResourceIds.enter_email -> 100
            destination.id == ResourceIds.enter_name -> 200
            destination.id == ResourceIds.enter_password -> 300
            else -> 0
        }
    }

    fun getButtonText() = if (currentDestination == ResourceIds.enter_password) {
        StringResources2.create_account
    } else {
        StringResources2.next
    }

    /**
     * Returns null on the password step and on any unlisted destination.
     */
    fun getNextDirection(): NavDirections? {
        return when (currentDestination) {
            ResourceIds.enter_email -> EnterEmailFragmentDirections.navActionEnterEmailToEnterName()
            ResourceIds.enter_name -> EnterNameFragmentDirections.navActionEnterNameToEnterPassword()
            else -> null
        }
    }
}
