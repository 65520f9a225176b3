/*
 * Carries five string navigation arguments for a referral screen and converts them to and from a
 * Bundle and a SavedStateHandle. toBundle and toSavedStateHandle write every field under a fixed
 * key, and fromBundle and fromSavedStateHandle read the same keys back, so a round trip gives an
 * equal instance. The key strings must match across all four methods, because a reader that does
 * not find a key falls back to an empty string without any error. A key that is present but holds
 * null throws instead.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every field defaults to an empty string, so ReferralFragmentArgs() equals what both readers
 * return for an empty source.
 */
data class ReferralFragmentArgs(
  val text: String = "",
  val title: String = "",
  val code: String = "",
  val subject: String = "",
  val message: String = ""
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    // All five keys are written even when a value is empty, so a reader takes the stored "" rather
    // than its own default; both give the same result.
    val result = Bundle()
    result.putString("text", this.text)
    result.putString("title", this.title)
    result.putString("code", this.code)
    result.putString("subject", this.subject)
    result.putString("message", this.message)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("text", this.text)
    result.set("title", this.title)
    result.set("code", this.code)
    result.set("subject", this.subject)
    result.set("message", this.message)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReferralFragmentArgs {
      // The bundle's class loader is set once, before the first getString.
      bundle.setClassLoader(ReferralFragmentArgs::class.java.classLoader)
      val __text : String
      // containsKey separates an absent key, which gives "", from a key stored with null, which
      // throws. For example, putString("text", null) makes this call fail, while a Bundle without
      // "text" yields text = "". The other four keys below follow the same rule.
      if (bundle.containsKey("text")) {
        __text = bundle.getString("text") ?:
            throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
      } else {
        __text = ""
      }
      val __title : String
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title") ?:
            throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        __title = ""
      }
      val __code : String
      if (bundle.containsKey("code")) {
        __code = bundle.getString("code") ?:
            throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.")
      } else {
        __code = ""
      }
      val __subject : String
      if (bundle.containsKey("subject")) {
        __subject = bundle.getString("subject") ?:
            throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value.")
      } else {
        __subject = ""
      }
      val __message : String
      if (bundle.containsKey("message")) {
        __message = bundle.getString("message") ?:
            throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
      } else {
        __message = ""
      }
      return ReferralFragmentArgs(__text, __title, __code, __subject, __message)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReferralFragmentArgs {
      // This follows the same rule as fromBundle. The untyped get result is assigned to a String?,
      // so a stored value of another type fails with a ClassCastException instead of the
      // IllegalArgumentException.
      val __text : String?
      if (savedStateHandle.contains("text")) {
        __text = savedStateHandle["text"]
        if (__text == null) {
          throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value")
        }
      } else {
        __text = ""
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        __title = ""
      }
      val __code : String?
      if (savedStateHandle.contains("code")) {
        __code = savedStateHandle["code"]
        if (__code == null) {
          throw IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value")
        }
      } else {
        __code = ""
      }
      val __subject : String?
      if (savedStateHandle.contains("subject")) {
        __subject = savedStateHandle["subject"]
        if (__subject == null) {
          throw IllegalArgumentException("Argument \"subject\" is marked as non-null but was passed a null value")
        }
      } else {
        __subject = ""
      }
      val __message : String?
      if (savedStateHandle.contains("message")) {
        __message = savedStateHandle["message"]
        if (__message == null) {
          throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value")
        }
      } else {
        __message = ""
      }
      // The nullable locals are smart-cast to String here, because every null path above has
      // already thrown.
      return ReferralFragmentArgs(__text, __title, __code, __subject, __message)
    }
  }
}
