/*
 * Callback that modifier views invoke when a modifier is toggled. It receives the modifier's
 * product and set, the previously checked modifier, and flags for checked and clicked.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.core.models.menu.ModifiersSet
import com.zenvara.client.core.models.menu.Product

interface OnModifierClickCallback {
    fun onClick(
        product: Product,
        set: ModifiersSet,
        modifier: Modifier,
        previousCheckedModifier: Modifier?,
        isChecked: Boolean,
        isClicked: Boolean
    )
}
