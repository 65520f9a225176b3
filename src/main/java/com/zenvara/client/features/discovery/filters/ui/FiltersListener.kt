/*
 * Callbacks for filter interactions: deals, for-you and open-now toggles, a dietary preference or
 * price rate choice, and apply, clear and close.
 */
package com.zenvara.client.features.discovery.filters.ui

import com.zenvara.client.core.models.discovery.search.DietaryPref
import com.zenvara.client.core.models.discovery.search.PriceRate

interface FiltersListener {
    fun onDealsClick()

    fun onForYouClick()

    fun onDietaryClick(dietary: DietaryPref)

    fun onPriceClick(rate: PriceRate)

    fun onOpenNowClick()

    fun onApply()

    fun onClear()

    fun onClose()
}
