/*
 * Bottom sheet that shows a product's schedule text, received as a navigation argument. The sheet
 * closes itself from either the close icon or the confirm button.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.FragmentProductScheduleBinding

internal class ProductScheduleFragment :
    RoundedTopBottomSheetDialogFragment() {

    private lateinit var binding: FragmentProductScheduleBinding
    /**
     * This sheet has no text input, so there is no field to focus initially.
     */
    override val initialInputField: EditText? = null

    /**
     * Popping the back stack removes this sheet and returns to the screen that opened it.
     */
    private fun onBackPressed() {
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentProductScheduleBinding.inflate(inflater, container, false)
        // Reads the fragment's arguments Bundle, where navActionDishDetailsToProductSchedule
        // stores the text under "schedule".
        val args by navArgs<ProductScheduleFragmentArgs>()
        binding.scheduleText.text = args.schedule

        // Both buttons close the sheet. The debounced listener keeps rapid repeated taps from
        // popping the back stack more than once.
        binding.closeIcon.setDebouncedClickListener { onBackPressed() }
        binding.gotItButton.setDebouncedClickListener { onBackPressed() }

        return binding.root
    }
}
