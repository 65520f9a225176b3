/*
 * Base bottom sheet whose style, height and starting focus come from its constructor flags.
 * onCreate picks the theme before the dialog exists. A show listener then sizes and expands the
 * sheet and raises the keyboard. onResume and onPause toggle the light navigation bar, and show
 * commits without a state check.
 */
package com.zenvara.client.clean.presentation.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.zenvara.client.R
import com.zenvara.client.core.ext.setKeyboardVisible
import com.zenvara.client.ext.expand
import com.zenvara.client.ext.getBottomSheetBehavior
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class RoundedTopBottomSheetDialogFragment @JvmOverloads constructor(
  private val makeFullScreen: Boolean = false,
  private val makeSoftInput: Boolean = false,
  private val marginTop: Int? = null
) : BottomSheetDialogFragment() {

  /**
   * Does nothing before the dialog exists.
   */
  fun expandSheet() {
    dialog?.getBottomSheetBehavior()?.expand()
  }

  /**
   * The view that gets the keyboard once the sheet shows; null skips that step.
   */
  abstract val initialInputField: EditText?

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val theme = if (makeSoftInput) {
      R.style.BottomSheetDialogRoundedTop_SoftInputExpanded
    } else {
      R.style.BottomSheetDialogRoundedTop
    }
    // setStyle only takes effect before the dialog is created, hence onCreate.
    setStyle(STYLE_NORMAL, theme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setOnShowListener { _ ->
      val bottomSheetInternal =
        (dialog as BottomSheetDialog).findViewById<FrameLayout>(MaterialR.id.design_bottom_sheet)
      if (bottomSheetInternal != null) {
        if (makeFullScreen) {
          if (bottomSheetInternal.layoutParams is ViewGroup.MarginLayoutParams) {
            val params = bottomSheetInternal.layoutParams as ViewGroup.MarginLayoutParams
            // Soft input gives a parent-matching height; otherwise the height is fixed to the
            // display height in pixels.
            if (makeSoftInput) {
              params.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
              params.height = bottomSheetInternal.resources.displayMetrics.heightPixels
            }
            // marginTop is subtracted from the screen height (2400 px minus 100 gives 2300), and is
            // the top margin of a MATCH_PARENT sheet, which keeps resizing with the keyboard.
            marginTop?.let { margin ->
              if (makeSoftInput) params.topMargin = margin else params.height -= margin
            }
          }
          bottomSheetInternal.requestLayout()
          val behavior = BottomSheetBehavior.from(bottomSheetInternal)
          // The sheet opens fully expanded, and dragging it down skips the collapsed height.
          behavior.skipCollapsed = true
          behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        initialInputField?.post {
          initialInputField?.setKeyboardVisible()
        }
      }
    }
    return dialog
  }

  override fun onPause() {
    super.onPause()
    // Clears only the light navigation bar bit, using the API 30 controller or the API 26 to 29
    // view flags. Older versions are left unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      dialog?.window?.insetsController?.setSystemBarsAppearance(
        0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
      )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      dialog?.window?.decorView?.let { decorView ->
        decorView.systemUiVisibility =
          decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      dialog?.window?.insetsController?.setSystemBarsAppearance(
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
      )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // This replaces every other system UI flag, not just this bit.
      dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
  }

  override fun show(manager: FragmentManager, tag: String?) {
    val ft = manager.beginTransaction()
    ft.add(this, tag)
    // The add can run after the host saved its state, but it is then lost on restore.
    ft.commitAllowingStateLoss()
  }
}
