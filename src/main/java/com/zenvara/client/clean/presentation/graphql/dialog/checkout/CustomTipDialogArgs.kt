/*
 * Carries the dialog's subtotal and total through a Bundle: toBundle writes both Int keys and
 * fromBundle reads them back, falling back to -1 and 0 when a key is missing, matching the
 * constructor defaults.
 */
package com.zenvara.client.clean.presentation.graphql.dialog.checkout

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomTipDialogArgs(
        val subtotal: Int = -1,
        val total: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("subtotal", this.subtotal)
        result.putInt("total", this.total)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomTipDialogArgs {
            bundle.classLoader = CustomTipDialogArgs::class.java.classLoader
            val __subtotal : Int
            // containsKey is checked because getInt alone would return 0, not -1, for a missing
            // subtotal.
            if (bundle.containsKey("subtotal")) {
                __subtotal = bundle.getInt("subtotal")
            } else {
                __subtotal = -1
            }
            val __total : Int
            if (bundle.containsKey("total")) {
                __total = bundle.getInt("total")
            } else {
                __total = 0
            }
            return CustomTipDialogArgs(__subtotal, __total)
        }
    }
}
