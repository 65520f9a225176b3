/*
 * Carries the feedback screen's arguments, a required integer feedback id and a string type that
 * defaults to "POSITIVE". It converts them to and from a Bundle or a SavedStateHandle under the
 * keys "feedback_id" and "type". The companion's readers reverse the two writers, apply the same
 * default for a missing type and reject a missing id, so a written object reads back equal.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
    public val feedbackId: Int,
    public val type: String = "POSITIVE",
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The keys written here must match the ones fromBundle checks, or a round trip would lose
        // the id or silently reset the type to "POSITIVE".
        result.putString("type", this.type)
        result.putInt("feedback_id", this.feedbackId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        // Values go in boxed under the same keys as toBundle, and fromSavedStateHandle reads them
        // back as nullable and checks them.
        val result = SavedStateHandle()
        result["type"] = this.type
        result["feedback_id"] = this.feedbackId
        return result
    }

    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            // The loader is set before any read so the bundle's contents are unparcelled with this
            // class's loader.
            bundle.setClassLoader(FeedbackFragmentArgs::class.java.classLoader)
            val __type : String
            if (bundle.containsKey("type")) {
                // Only an absent key falls back to "POSITIVE"; a key that is present but holds
                // null is rejected.
                __type = bundle.getString("type") ?:
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                __type = "POSITIVE"
            }
            val __feedbackId : Int
            // The id has no default, so a bundle holding only "type" throws here instead of
            // building an object with id 0.
            if (bundle.containsKey("feedback_id")) {
                __feedbackId = bundle.getInt("feedback_id")
            } else {
                throw IllegalArgumentException("Required argument \"feedback_id\" is missing and does not have an android:defaultValue")
            }
            return FeedbackFragmentArgs(feedbackId = __feedbackId, type = __type)
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FeedbackFragmentArgs {
            val __type : String?
            if (savedStateHandle.contains("type")) {
                // As in fromBundle, a present key holding null is an error, distinct from an
                // absent key, which gets the default.
                __type = savedStateHandle["type"]
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                __type = "POSITIVE"
            }
            val __feedbackId : Int?
            if (savedStateHandle.contains("feedback_id")) {
                // The value is read as Int? so that a null stored under the key is caught here
                // rather than being mistaken for a missing key.
                __feedbackId = savedStateHandle["feedback_id"]
                if (__feedbackId == null) {
                    throw IllegalArgumentException("Argument \"feedback_id\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"feedback_id\" is missing and does not have an android:defaultValue")
            }
            return FeedbackFragmentArgs(feedbackId = __feedbackId, type = __type)
        }
    }
}
