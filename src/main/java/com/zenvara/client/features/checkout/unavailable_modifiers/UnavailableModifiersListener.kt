/*
 * Callbacks the unavailable-modifiers window raises for user actions, where each item callback
 * names its entry by list index.
 */
package com.zenvara.client.features.checkout.unavailable_modifiers

import com.zenvara.client.features.checkout.models.actions.UpdateItemAction

interface UnavailableModifiersListener {
    fun onUpdate(action: UpdateItemAction)
    fun onRemove(itemIndex: Int)
    fun onRemoveAll()
    fun onItemExpand(itemIndex: Int)
    fun onItemCollapse(itemIndex: Int)
    fun onClose()
}
