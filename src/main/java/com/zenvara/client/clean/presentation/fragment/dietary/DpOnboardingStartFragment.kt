/*
 * Builds the dietary onboarding start screen. Its close button finishes the hosting activity. Its
 * main button takes its label and destination from the isAuth navigation argument. With isAuth
 * true the button reads get_started and opens the onboarding flow. With false it reads
 * sign_in_to_proceed and goes to splash with AuthType.FromDietaryPrefs. The argument is read once
 * in onCreateView, and both the label and the click listener use that value, so the label always
 * matches the destination.
 */
package com.zenvara.client.clean.presentation.fragment.dietary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.DpOnboardingStartBinding
import com.zenvara.client.R
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.ext.setDebouncedClickListener

class DpOnboardingStartFragment : Fragment() {
    /**
     * Assigned in onCreateView; being lateinit, reading it before then throws.
     */
    private lateinit var binding: DpOnboardingStartBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DpOnboardingStartBinding.inflate(inflater, container, false)
        // Reading value parses the fragment arguments immediately, so a missing isAuth fails here
        // when the view is created rather than on the first click.
        val isAuth = navArgs<DpOnboardingStartFragmentArgs>().value.isAuth
        ViewCompat.setBackground(
            binding.ivClose,
            ResourcesCompat.getDrawable(resources, R.drawable.white_button_round, null)
        )
        binding.ivClose.setDebouncedClickListener {
            // Ends the whole activity instead of popping only this fragment from the back stack.
            requireActivity().finish()
        }
        binding.btnGetStarted.text = if (isAuth) {
            getString(R.string.get_started)
        } else {
            getString(R.string.sign_in_to_proceed)
        }
        // Uses the same captured isAuth as the label, so an unauthenticated user who sees
        // sign_in_to_proceed is sent to splash.
        binding.btnGetStarted.setDebouncedClickListener {
            if (isAuth) {
                findNavController().navigateSafely(DpOnboardingStartFragmentDirections.navActionOnboardingStartToOnboardingFlow())
            } else {
                findNavController().navigateSafely(DpOnboardingStartFragmentDirections.navActionStartToSplash(AuthType.FromDietaryPrefs))
            }
        }
        return binding.root
    }
}
