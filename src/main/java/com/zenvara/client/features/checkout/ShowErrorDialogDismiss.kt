/*
 * Runs the dismiss listener if one was given; otherwise invoking does nothing.
 */
package com.zenvara.client.features.checkout

private class ShowErrorDialogDismiss(
    private val dismissListener: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        dismissListener?.invoke()
    }
}
