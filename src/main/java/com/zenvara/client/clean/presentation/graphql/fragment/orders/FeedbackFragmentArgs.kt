/*
 * Holds the feedback screen's navigation arguments, a rating type name and a feedback id, and
 * moves them to and from a Bundle under the keys "type" and "feedback_id". fromBundle fills a
 * missing type with "POSITIVE" but throws IllegalArgumentException for a null type or a missing
 * feedback_id.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import android.os.Bundle
import androidx.navigation.NavArgs

data class FeedbackFragmentArgs(
    val type: String = "POSITIVE",
    val feedbackId: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("type", this.type)

        result.putInt("feedback_id", this.feedbackId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                __type = "POSITIVE"
            }
            val __feedback_id : Int
            // getInt returns 0 for an absent key, so presence is checked first to tell a missing
            // id from an id of 0.
            if (bundle.containsKey("feedback_id")) {
                __feedback_id = bundle.getInt("feedback_id")
            } else {
                throw IllegalArgumentException("Required argument \"feedback_id\" is missing and does not have an android:defaultValue")
            }
            return FeedbackFragmentArgs(__type, __feedback_id)
        }
    }
}
