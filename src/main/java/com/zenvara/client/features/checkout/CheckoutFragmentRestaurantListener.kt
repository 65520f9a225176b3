/*
 * Handles restaurant-card actions on checkout. Directions pass the given coordinates to openInMaps
 * with the fragment's context. Info converts the restaurant and an optional distance with
 * RestaurantInfo.fromRestaurant, wraps the result in a RestaurantInfoBundle and navigates with it
 * as the argument.
 */
package com.zenvara.client.features.checkout

import androidx.navigation.fragment.findNavController
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.core.models.restaurant.RestaurantDistance
import com.zenvara.client.ext.openInMaps
import com.zenvara.client.features.checkout.ui.RestaurantListener
import com.zenvara.client.features.restaurant.models.RestaurantInfo
import com.zenvara.client.features.restaurant.models.RestaurantInfoBundle
import com.google.android.gms.maps.model.LatLng

class CheckoutFragmentRestaurantListener(
    private val checkoutFragment: CheckoutFragment
) : RestaurantListener {

    override fun getDirections(latLng: LatLng) {
        checkoutFragment.requireContext().openInMaps(latLng)
    }

    override fun showInfo(
        restaurant: Restaurant,
        distance: RestaurantDistance?
    ) {
        // A null distance is passed to fromRestaurant unchanged.
        val directions = CheckoutFragmentDirections.navActionCheckoutToRestInfo(
            bundle = RestaurantInfoBundle(
                RestaurantInfo.fromRestaurant(restaurant, distance)
            )
        )
        checkoutFragment.findNavController().navigateSafely(directions)
    }
}
