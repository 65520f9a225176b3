/*
 * Carries the five navigation arguments of the dish note dialog and converts them to and from a
 * Bundle or a SavedStateHandle under fixed snake_case keys. Both readers throw
 * IllegalArgumentException for any absent key, and both writers store all five keys, so a round
 * trip through either pair yields an equal object. comment is the only nullable value: its key
 * must be present, but it may hold null.
 */
package com.zenvara.client.clean.presentation.dialog.restaurant

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DishNoteDialogArgs(
    val restaurantId: Int,
    val positionId: Int,
    val comment: String?,
    val maxLength: Int,
    val isPopular: Boolean,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DishNoteDialogArgs {
            // A Bundle restored from a Parcel needs a class loader to unmarshal its values, so
            // this is set before the first read.
            bundle.classLoader = DishNoteDialogArgs::class.java.classLoader
            if (!bundle.containsKey("restaurant_id")) {
                throw IllegalArgumentException("Required argument \"restaurant_id\" is missing and does not have an android:defaultValue")
            }
            // containsKey only proves the key exists; getInt returns 0 when the stored value is
            // not an Int, so a wrongly typed value becomes 0 instead of failing.
            val restaurantId = bundle.getInt("restaurant_id")
            if (!bundle.containsKey("position_id")) {
                throw IllegalArgumentException("Required argument \"position_id\" is missing and does not have an android:defaultValue")
            }
            val positionId = bundle.getInt("position_id")
            if (!bundle.containsKey("comment")) {
                throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
            }
            // getString yields null for a stored null, which is accepted because comment is
            // nullable, unlike the three Int and Boolean values.
            val comment = bundle.getString("comment")
            if (!bundle.containsKey("max_length")) {
                throw IllegalArgumentException("Required argument \"max_length\" is missing and does not have an android:defaultValue")
            }
            val maxLength = bundle.getInt("max_length")
            if (!bundle.containsKey("is_popular")) {
                throw IllegalArgumentException("Required argument \"is_popular\" is missing and does not have an android:defaultValue")
            }
            val isPopular = bundle.getBoolean("is_popular")
            return DishNoteDialogArgs(
                restaurantId,
                positionId,
                comment,
                maxLength,
                isPopular,
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DishNoteDialogArgs {
            if (!savedStateHandle.contains("restaurant_id")) {
                throw IllegalArgumentException("Required argument \"restaurant_id\" is missing and does not have an android:defaultValue")
            }
            // get returns null both for an absent key and for a stored null, so the contains check
            // comes first to tell the two apart: a missing "restaurant_id" reports "missing",
            // while a present null reports "does not support null values".
            val restaurantId = savedStateHandle.get<Int>("restaurant_id")
                ?: throw IllegalArgumentException("Argument \"restaurant_id\" of type integer does not support null values")
            if (!savedStateHandle.contains("position_id")) {
                throw IllegalArgumentException("Required argument \"position_id\" is missing and does not have an android:defaultValue")
            }
            val positionId = savedStateHandle.get<Int>("position_id")
                ?: throw IllegalArgumentException("Argument \"position_id\" of type integer does not support null values")
            if (!savedStateHandle.contains("comment")) {
                throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
            }
            // No null check here, so a stored null comment passes through unchanged.
            val comment = savedStateHandle.get<String>("comment")
            if (!savedStateHandle.contains("max_length")) {
                throw IllegalArgumentException("Required argument \"max_length\" is missing and does not have an android:defaultValue")
            }
            val maxLength = savedStateHandle.get<Int>("max_length")
                ?: throw IllegalArgumentException("Argument \"max_length\" of type integer does not support null values")
            if (!savedStateHandle.contains("is_popular")) {
                throw IllegalArgumentException("Required argument \"is_popular\" is missing and does not have an android:defaultValue")
            }
            val isPopular = savedStateHandle.get<Boolean>("is_popular")
                ?: throw IllegalArgumentException("Argument \"is_popular\" of type boolean does not support null values")
            return DishNoteDialogArgs(
                restaurantId,
                positionId,
                comment,
                maxLength,
                isPopular,
            )
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("restaurant_id", restaurantId)
            putInt("position_id", positionId)
            // putString with a null comment still creates the key, so fromBundle's containsKey
            // check passes when it reads this Bundle back.
            putString("comment", comment)
            putInt("max_length", maxLength)
            putBoolean("is_popular", isPopular)
        }
    }

    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same keys as toBundle, so fromSavedStateHandle accepts the handle built here.
        return SavedStateHandle().apply {
            set("restaurant_id", restaurantId)
            set("position_id", positionId)
            set("comment", comment)
            set("max_length", maxLength)
            set("is_popular", isPopular)
        }
    }
}
