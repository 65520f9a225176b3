/*
 * Tracks which onboarding step the NavController is showing and derives screen state from it. Once
 * the listener is registered, onDestinationChanged stores the destination id and publishes a
 * percentage through progress. The getters then read that stored id to choose the icon, the button
 * label and the next action. Until the first destination change they return their fallback values,
 * because the id starts at -1.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import com.zenvara.client.DrawableResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.AllergiesFragmentDirections
import com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.DietFragmentDirections
import com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.FoodFragmentDirections

class DpOnboardingDestinationListener(val context: Context) :
    NavController.OnDestinationChangedListener {

    private var currentDestination = -1
    val progress = MutableLiveData(0)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        currentDestination = destination.id
        // The four steps map to 25, 50, 75 and 100, and any other destination resets progress to
        // 0.
        progress.value = when (destination.id) {
            ResourceIds.allergies -> 25
            ResourceIds.diet -> 50
            ResourceIds.food -> 75
            ResourceIds.note -> 100
            else -> 0
        }
    }

    fun getImageIconId(): Int = when (currentDestination) {
        ResourceIds.allergies -> DrawableResources.ic_close
        else -> DrawableResources.ic_back
    }

    fun isStartDestination() = currentDestination == ResourceIds.allergies

    fun getButtonText(): String = if (currentDestination == ResourceIds.note) {
        context.getString(StringResources2.submit)
    } else {
        context.getString(StringResources2.next)
    }

    /**
     * This returns null on the note step and on unknown destinations, so the caller must handle
     * the end of the flow itself.
     */
    fun getNextDirection(): NavDirections? = when (currentDestination) {
        ResourceIds.allergies -> AllergiesFragmentDirections.navActionAllergiesToDiet()
        ResourceIds.diet -> DietFragmentDirections.navActionDietToFood()
        ResourceIds.food -> FoodFragmentDirections.navActionFoodToNote()
        else -> null
    }
}
