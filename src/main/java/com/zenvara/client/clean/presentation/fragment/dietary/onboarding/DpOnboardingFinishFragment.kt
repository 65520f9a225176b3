/*
 * Shows the final onboarding screen, where both the confirm button and the back action leave the
 * flow through closeScreen.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.FragmentDpOnboardingFinishBinding

class DpOnboardingFinishFragment : Fragment() {

    private lateinit var binding: FragmentDpOnboardingFinishBinding

    private fun closeScreen() {
        // If the activity was started with a from_checkout extra, it sends result code 101 to its
        // caller. Otherwise it opens DiscoveryActivity. Either way the current activity is
        // finished, so it leaves the back stack.
        if (requireActivity().intent.hasExtra("from_checkout")) {
            requireActivity().setResult(101)
            requireActivity().finish()
        } else {
            startActivity(Intent(requireContext(), DiscoveryActivity::class.java))
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDpOnboardingFinishBinding.inflate(inflater, container, false)
        binding.btnGotIt.setDebouncedClickListener {
            closeScreen()
        }
        // Back presses registered here run the same exit as the button.
        addBackPressedCallback {
            closeScreen()
        }
        return binding.root
    }
}
