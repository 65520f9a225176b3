/*
 * Singleton factory that builds a new UnavailableModifiersDialog each time it is invoked and
 * returns it as a DialogFragment.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.DialogFragment

import com.zenvara.client.features.checkout.unavailable_modifiers.UnavailableModifiersDialog

private object UnavailableModifiersDialogFactory : () -> DialogFragment {
    override fun invoke(): DialogFragment = UnavailableModifiersDialog()
}
