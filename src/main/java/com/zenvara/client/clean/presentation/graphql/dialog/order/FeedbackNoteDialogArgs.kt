/*
 * Carries the dialog's single optional note argument and converts it to and from a Bundle under
 * the key "note".
 */
package com.zenvara.client.clean.presentation.graphql.dialog.order

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackNoteDialogArgs(val note: String?) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("note", this.note)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackNoteDialogArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = FeedbackNoteDialogArgs::class.java.classLoader
            val __note : String?
            if (bundle.containsKey("note")) {
                __note = bundle.getString("note")
            } else {
                throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
            }
            return FeedbackNoteDialogArgs(__note)
        }
    }
}
