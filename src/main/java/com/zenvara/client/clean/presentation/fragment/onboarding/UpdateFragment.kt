/*
 * Shows a loading screen while it checks whether this app version still needs an update, then
 * either blocks the user with an update dialog or sends them onward. The view model's isLoading
 * flow drives the loader, and its needUpdate LiveData picks the branch. When no update is needed,
 * the activity-scoped SplashActivityVM's authorization and location checks choose among three
 * exits: handing off to SplashActivity, resolving a deep link, or navigating to welcome. Network
 * failures go to handleNetworkIssues, whose retry runs checkUpdates again.
 */
package com.zenvara.client.clean.presentation.fragment.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentLoadingBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.DrawableResources
import com.zenvara.client.SplashActivity
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.presentation.viewmodel.UpdateVM
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.isDeepLink
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.openStoreListing
import com.zenvara.client.core.ext.setStatusBarColor2
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdateFragment : Fragment() {
    /**
     * Created in onCreateView, so onDestroy checks isInitialized before touching it.
     */
    private lateinit var binding: FragmentLoadingBinding

    /**
     * Scoped to the host activity, so it shares state with that activity.
     */
    private val splashActivityVM by activityViewModel<SplashActivityVM>()
    private val updateVM by viewModel<UpdateVM>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoadingBinding.inflate(inflater, container, false)
        requireActivity().setStatusBarColor2(resources.getColorCompat(ColorResources.primary))
        // Runs on every view creation; needUpdate is LiveData, so the observer attached below
        // still receives a value that was set before it subscribed.
        updateVM.checkUpdates()
        with(binding) {
            logo.setImageDrawable(ResourcesCompat.getDrawable(resources, DrawableResources.ic_allset_logo, null))
            // The logo fades out after a 1000 ms delay, and only once that fade ends does the
            // loader fade in.
            logo.animate().alpha(0f).setStartDelay(1000).withEndAction { loader.animate().alpha(1f).start() }
                .start()
        }

        // Collects only while the fragment is at least STARTED, and stops when it goes below that
        // state.
        updateVM.isLoading.flowWithLifecycle(lifecycle).onEach {
            binding.loader.isVisible = it
        }.launchIn(lifecycleScope)
        updateVM.needUpdate.observe(viewLifecycleOwner) {
            // Set before branching, so both outcomes mark the check as done.
            InMemorySettings.isUpdateChecked.set(true)
            if (it) {
                showDialog()
            } else {
                // Keeps the loader visible while the suspend checks below run.
                updateVM.isLoading.value = true
                lifecycleScope.launch {
                    val authorized = splashActivityVM.isAuthorized()
                    val isLocationSetOrMigrate = splashActivityVM.isLocationSetOrMigrate()
                    // The hand-off needs authorization, a set or migrated location, and no deep
                    // link; the cast throws if the host is not SplashActivity.
                    if (authorized && isLocationSetOrMigrate && !requireActivity().intent.isDeepLink) {
                        (requireActivity() as SplashActivity).handleNavigation()
                    } else {
                        // Reached when the user is unauthorized, the location is missing, or a
                        // deep link is present; a deep link takes priority over the welcome
                        // screen.
                        if (requireActivity().intent.isDeepLink) {
                            // A link that no graph declares (a push's web page) goes to Discovery,
                            // which opens it outside the app.
                            if (!findNavController().handleDeepLink(requireActivity().intent)) {
                                startActivity(Intent(requireContext(), DiscoveryActivity::class.java)
                                    .putExtra("deeplink", requireActivity().intent.dataString))
                                // Finishing removes this activity, so Back does not return here.
                                requireActivity().finish()
                            }
                        } else {
                            val action = UpdateFragmentDirections.navActionUpdateToWelcome()
                            findNavController().navigateSafely(action)
                        }
                    }
                }
            }
        }
        // The retry lambda reruns the same update check.
        handleNetworkIssues(updateVM.noInternetConnection, updateVM.errorMessage, updateVM.serverError, this, requireContext(), childFragmentManager, false) {
            updateVM.checkUpdates()
        }

        return binding.root
    }

    private fun showDialog() {
        // With no left button and cancelable set to false, the only action offered is opening the
        // store listing.
        GenericDialog.newInstance(
            title = getString(StringResources2.update_required),
            text = getString(StringResources2.version_not_supported),
            leftButton = null,
            rightButton = getString(StringResources2.update),
            cancelable = false
        ).withOnKeyListener { _, _ ->
            requireActivity().openStoreListing()
        }.show(childFragmentManager, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running when no view was ever created.
        if (::binding.isInitialized) {
            binding.loader.stopAnimations()
        }
    }
}
