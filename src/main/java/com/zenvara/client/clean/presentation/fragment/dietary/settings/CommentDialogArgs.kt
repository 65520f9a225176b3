/*
 * Packs one nullable comment string into a Bundle or SavedStateHandle under the key "comment" and
 * reads it back, so the writing and reading methods must keep that key identical.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommentDialogArgs(
    val comment: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("comment", this.comment)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("comment", this.comment)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommentDialogArgs {
            bundle.classLoader = CommentDialogArgs::class.java.classLoader
            val __comment : String?
            if (bundle.containsKey("comment")) {
                __comment = bundle.getString("comment")
            } else {
                throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
            }
            return CommentDialogArgs(__comment)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommentDialogArgs {
            val __comment : String?
            if (savedStateHandle.contains("comment")) {
                __comment = savedStateHandle["comment"]
            } else {
                throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
            }
            return CommentDialogArgs(__comment)
        }
    }
}
