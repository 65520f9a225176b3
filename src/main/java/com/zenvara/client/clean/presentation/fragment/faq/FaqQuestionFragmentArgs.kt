/*
 * Holds the single required integer argument questionId and converts it to and from a Bundle or a
 * SavedStateHandle under the key "questionId". Both factory methods throw IllegalArgumentException
 * when the key is absent, because there is no default value. The handle version also throws when
 * the key maps to null.
 */
package com.zenvara.client.clean.presentation.fragment.faq

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FaqQuestionFragmentArgs(
    val questionId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("questionId", this.questionId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("questionId", this.questionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqQuestionFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.classLoader = FaqQuestionFragmentArgs::class.java.classLoader
            val __questionId : Int
            // getInt returns 0 for a missing key, so presence is checked first to avoid silently
            // producing id 0.
            if (bundle.containsKey("questionId")) {
                __questionId = bundle.getInt("questionId")
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            return FaqQuestionFragmentArgs(__questionId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FaqQuestionFragmentArgs {
            // Nullable because a SavedStateHandle can hold null under a key that is present,
            // unlike a Bundle int.
            val __questionId : Int?
            if (savedStateHandle.contains("questionId")) {
                __questionId = savedStateHandle["questionId"]
                // After this null check, the value is smart-cast to Int for the constructor call
                // at the end.
                if (__questionId == null) {
                    throw IllegalArgumentException("Argument \"questionId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            return FaqQuestionFragmentArgs(__questionId)
        }
    }
}
