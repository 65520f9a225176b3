/*
 * Contract for the menu screen button: a state stream plus the call that recomputes it.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel.restaurant

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.entity.restaurant.Restaurant

interface MenuScreenVMContract {

    val menuButton: LiveData<MenuButtonState>

    fun checkMenuButtonState(restaurant: Restaurant, isMenuAvailable: Boolean)
}
