/*
 * Suspending callback that drives two menu labels in opposite directions from one flag.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.core.view.isVisible

private class MenuTimeVisibilityAction(
    private val fragment: MenuFragment
) : suspend (Boolean) -> Unit {

    /**
     * When isHidden is true, tvMoreMenus shows and tvMenuTime hides; false does the reverse.
     */
    override suspend fun invoke(isHidden: Boolean) = with(fragment.binding) {
        tvMenuTime.isVisible = !isHidden
        tvMoreMenus.isVisible = isHidden
    }
}
