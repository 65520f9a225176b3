/*
 * Shows an error bottom sheet whose back, cancel and OK views share one debounced click listener,
 * and every one of them only dismisses the sheet.
 */
package com.zenvara.client.clean.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogErrorBinding
import com.zenvara.client.core.ui.DebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WtfErrorDialog : BottomSheetDialogFragment() {
    /**
     * The return type is narrowed from View to ConstraintLayout, so this compiles only while the
     * binding's root view is a ConstraintLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val binding = DialogErrorBinding.inflate(inflater, container, false)
        // A new listener is made on each view inflation, and dismiss() closes this fragment
        // whichever of the three views was tapped.
        val clickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismiss()
            }
        }
        binding.back.setOnClickListener(clickListener)
        binding.cancel.setOnClickListener(clickListener)
        binding.okButton.setOnClickListener(clickListener)
        return binding.root
    }
}
