/*
 * Chooses the map marker shown for a restaurant from its category alone. Each marker object
 * exposes a categories collection, and getMarker tests the restaurant's category against them in a
 * fixed order. It returns the first marker that contains the category and falls back to
 * DefaultMarker otherwise. The mapper keeps no state, so one instance can serve any number of
 * calls.
 */
package com.zenvara.client.features.discovery

import com.zenvara.client.core.models.discovery.RestaurantItem
import com.zenvara.client.features.discovery.models.map.CafeMarker
import com.zenvara.client.features.discovery.models.map.CupcakeMarker
import com.zenvara.client.features.discovery.models.map.DefaultMarker
import com.zenvara.client.features.discovery.models.map.FastfoodMarker
import com.zenvara.client.features.discovery.models.map.JuiceMarker
import com.zenvara.client.features.discovery.models.map.MapMarker
import com.zenvara.client.features.discovery.models.map.MexicanMarker
import com.zenvara.client.features.discovery.models.map.PizzaMarker
import com.zenvara.client.features.discovery.models.map.PokeMarker
import com.zenvara.client.features.discovery.models.map.SaladMarker
import com.zenvara.client.features.discovery.models.map.SandwichMarker
import com.zenvara.client.features.discovery.models.map.SushiMarker

class MarkerMapper {

        /**
         * The order of the chain decides overlaps, because takeIf yields either the marker itself
         * or null, and ?: moves on to the next test only on null. For example, a category listed
         * in both the FastfoodMarker and PizzaMarker sets resolves to FastfoodMarker, because
         * Fastfood is checked first. A category found in no set yields DefaultMarker.
         */
        fun getMarker(restaurantItem: RestaurantItem): MapMarker {
                // First marker whose categories contain the restaurant's category, else the default one
                return CafeMarker
                     .takeIf   { CafeMarker.categories.contains(restaurantItem.category) }
                    ?: CupcakeMarker
                    .takeIf    { CupcakeMarker.categories.contains(restaurantItem.category) }
                    ?: FastfoodMarker
                    .takeIf    { FastfoodMarker.categories.contains(restaurantItem.category) }
                    ?: JuiceMarker
                    .takeIf    { JuiceMarker.categories.contains(restaurantItem.category) }
                    ?: MexicanMarker
                    .takeIf    { MexicanMarker.categories.contains(restaurantItem.category) }
                    ?: PizzaMarker
                    .takeIf    { PizzaMarker.categories.contains(restaurantItem.category) }
                    ?: PokeMarker
                    .takeIf    { PokeMarker.categories.contains(restaurantItem.category) }
                    ?: SaladMarker
                    .takeIf    { SaladMarker.categories.contains(restaurantItem.category) }
                    ?: SandwichMarker
                    .takeIf    { SandwichMarker.categories.contains(restaurantItem.category) }
                    ?: SushiMarker
                    .takeIf    { SushiMarker.categories.contains(restaurantItem.category) }
                    ?: DefaultMarker
        }
}
