/*
 * Moves one nullable "note" string between a navigation destination's arguments and their Bundle
 * or SavedStateHandle forms. The to-methods write the value under the key "note", and the
 * from-methods read it back from that same key. The key must be present even when its value is
 * null.
 */
package com.zenvara.client.clean.presentation.dialog.order

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeedbackNoteDialogArgs(
    val note: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null note is still stored under the key, so fromBundle round-trips it instead of
        // throwing.
        result.putString("note", this.note)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["note"] = this.note
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackNoteDialogArgs {
            bundle.classLoader = FeedbackNoteDialogArgs::class.java.classLoader
            // The check is for the key being present, not for a non-null value: a stored null
            // gives note = null, while a missing key throws.
            val __note : String?
            if (bundle.containsKey("note")) {
                __note = bundle.getString("note")
            } else {
                throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
            }
            return FeedbackNoteDialogArgs(__note)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedbackNoteDialogArgs {
            val __note : String?
            if (savedStateHandle.contains("note")) {
                __note = savedStateHandle["note"]
            } else {
                throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
            }
            return FeedbackNoteDialogArgs(__note)
        }
    }
}
