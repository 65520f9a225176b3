/*
 * Singleton factory that returns a new UnavailableItemsDialog on every call, typed as a plain
 * DialogFragment.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.DialogFragment

import com.zenvara.client.features.checkout.unavailable_items.UnavailableItemsDialog

private object UnavailableItemsDialogFactory : () -> DialogFragment {
    override fun invoke(): DialogFragment = UnavailableItemsDialog()
}
