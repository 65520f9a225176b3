/*
 * Wraps an optional callback and does nothing when it is null.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

class ErrorDialogDismissListener(private val dismissListener: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        dismissListener?.invoke()
    }

}
