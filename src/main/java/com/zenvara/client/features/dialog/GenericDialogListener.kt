/*
 * Callbacks for a generic dialog's close action and its two buttons.
 */
package com.zenvara.client.features.dialog

interface GenericDialogListener {
    fun onClose()
    fun onLeftButtonClick()
    fun onRightButtonClick()
}
