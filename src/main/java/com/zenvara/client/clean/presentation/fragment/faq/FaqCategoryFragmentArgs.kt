/*
 * Holds the category screen's two arguments, categoryId and an optional tag, and converts them to
 * and from a Bundle or a SavedStateHandle under those key names. Writing always stores both keys.
 * Reading requires both keys to be present and throws IllegalArgumentException otherwise, even for
 * the nullable tag. A tag key that is present but holds null is accepted.
 */
package com.zenvara.client.clean.presentation.fragment.faq

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class FaqCategoryFragmentArgs(
  public val categoryId: Int,
  public val tag: String?,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("categoryId", this.categoryId)
    // A null tag is still stored under its key, so containsKey in fromBundle succeeds and the null
    // value round-trips.
    result.putString("tag", this.tag)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["categoryId"] = this.categoryId
    result["tag"] = this.tag
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): FaqCategoryFragmentArgs {
      // Set before reading, so the Bundle's contents are unpacked with this class's loader.
      bundle.setClassLoader(FaqCategoryFragmentArgs::class.java.classLoader)
      val __categoryId : Int
      if (bundle.containsKey("categoryId")) {
        __categoryId = bundle.getInt("categoryId")
      } else {
        throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
      }
      val __tag : String?
      if (bundle.containsKey("tag")) {
        __tag = bundle.getString("tag")
      } else {
        throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
      }
      return FaqCategoryFragmentArgs(__categoryId, __tag)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FaqCategoryFragmentArgs {
      // Nullable because SavedStateHandle can hold null under a key. Only the tag may be null; a
      // stored null categoryId is rejected below.
      val __categoryId : Int?
      if (savedStateHandle.contains("categoryId")) {
        __categoryId = savedStateHandle["categoryId"]
        if (__categoryId == null) {
          throw IllegalArgumentException("Argument \"categoryId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
      }
      val __tag : String?
      if (savedStateHandle.contains("tag")) {
        __tag = savedStateHandle["tag"]
      } else {
        throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
      }
      // Past the null check, __categoryId is smart-cast to Int for the constructor.
      return FaqCategoryFragmentArgs(__categoryId, __tag)
    }
  }
}
