/*
 * Shows the dialog only if no fragment has the tag; otherwise the initializer is never called.
 */
package com.zenvara.client.core.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.showDialogIfAbsent(
    tag: String, dialogInitializer: () -> DialogFragment,
) {
    if (findFragmentByTag(tag) != null)
        return
    dialogInitializer().show(this, tag)
}
