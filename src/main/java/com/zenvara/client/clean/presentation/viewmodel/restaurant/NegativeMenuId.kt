/*
 * Sort key that negates the menu id, so ascending order puts id 7 (-7) before id 3 (-3).
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import com.zenvara.client.core.models.menu.Menu

internal object NegativeMenuId : (Menu) -> Comparable<*> {
    override fun invoke(menu: Menu): Comparable<*> {
        return menu.id * -1
    }
}
