/*
 * Runs action on back. From API 33 it registers with the dialog's OnBackInvokedDispatcher at the
 * given priority; earlier versions use a key listener that fires on the back key's release and
 * consumes it, while other keys pass through.
 */
package com.zenvara.client.core.ext

import android.app.Dialog
import android.os.Build
import android.view.KeyEvent
import android.window.OnBackInvokedDispatcher

fun Dialog.setBackPressedAction(
    @Suppress("SameParameterValue") priority: Int = OnBackInvokedDispatcher.PRIORITY_DEFAULT,
    action: () -> Unit
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority) { action() }
    else setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            action()
            return@setOnKeyListener true
        }

        return@setOnKeyListener false
    }
}
