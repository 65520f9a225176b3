/*
 * Shows one onboarding slide whose title and subtitle are read from the fragment arguments under
 * the TITLE and SUB_TITLE keys.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.SlideFragmentBinding

class SlideFragment : Fragment() {

    private lateinit var binding: SlideFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SlideFragmentBinding.inflate(inflater, container, false)
        binding.run {
            // If the arguments or a key are missing, the text is set to null and the view shows
            // nothing.
            title.text = arguments?.getString(TITLE)
            subTitle.text = arguments?.getString(SUB_TITLE)
        }
        return binding.root
    }

    companion object {
        const val SUB_TITLE = "sub_title"
        const val TITLE = "title"
    }
}
