/*
 * Shows a bottom sheet built from the NoConnectionDialog layout. Its close control dismisses the
 * sheet, and its try-again button runs the listener the caller set.
 */
package com.zenvara.client.clean.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.NoConnectionDialogBinding
import com.zenvara.client.ext.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NoConnectionDialog : BottomSheetDialogFragment() {

  /**
   * This is read only in onCreateView, so it must be set before the view is built. A later change
   * never reaches the button.
   */
  var onBtnClickListener: View.OnClickListener? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): ConstraintLayout {
    val binding: NoConnectionDialogBinding = NoConnectionDialogBinding.inflate(inflater, container, false)
    binding.close.setDebouncedClickListener {
      dismiss()
    }
    binding.tryAgainButton.setOnClickListener(onBtnClickListener)
    return binding.root
  }
}
