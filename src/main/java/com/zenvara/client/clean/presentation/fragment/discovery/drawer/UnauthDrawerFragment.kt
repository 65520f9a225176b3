/*
 * Fills the navigation drawer shown to signed-out users on the discovery screen and wires each
 * entry to a navigation action or dialog. Most entries close the drawer through the shared
 * DiscoveryVM, and the city label follows that view model's loaded unauthenticated city.
 * onCreateView must assign the binding before initButtons and initUserCity, because both read it
 * at once.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragmentDirections
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.viewmodel.discovery.DiscoveryVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.DrawerUnauthBinding

class UnauthDrawerFragment : Fragment() {

  private lateinit var binding: DrawerUnauthBinding
  /**
   * Koin's sharedViewModel scopes the view model to the hosting activity, so the drawer and the
   * discovery screen work on one DiscoveryVM instance.
   */
  private val discoveryVM by sharedViewModel<DiscoveryVM>()

  private fun initButtons() {
    binding.bGetStarted.setDebouncedClickListener {
      findNavController().navigateSafely(DiscoveryFragmentDirections.navActionDiscoveryToSplash()
      )
      // The activity is finished right after the navigation call, so the user leaves the discovery
      // screen entirely.
      requireActivity().finish()
    }
    binding.tvDeveloper.setDebouncedClickListener {
      findNavController().navigateSafely(DiscoveryFragmentDirections.navActionDiscoveryToDeveloper()
      )
      discoveryVM.openDrawer(false)
    }
    binding.tvHelp.setDebouncedClickListener {
      discoveryVM.openDrawer(false)
      // The dialog goes on childFragmentManager, so it is tied to this fragment rather than to the
      // activity.
      FaqDialog().show(childFragmentManager, null)
    }
    binding.tvAbout.setDebouncedClickListener {
      findNavController().navigateSafely(DiscoveryFragmentDirections.navActionDiscoveryToAbout())
      discoveryVM.openDrawer(false)
    }
    binding.vCityPhantom.setDebouncedClickListener {
      // isSelectMode = false and isFromDrawer = true are the only differences from other routes to
      // the city picker.
      findNavController().navigateSafely(DiscoveryFragmentDirections.navActionDiscoveryToSelectCity(isSelectMode = false, isFromDrawer = true)
      )
      discoveryVM.openDrawer(false)
      // The flag is set after navigating, on the activity-scoped view model, so it outlives this
      // drawer.
      discoveryVM.skipInitialDataEmit = true
    }
  }

  private fun initUserCity() {
    // viewLifecycleOwner detaches the observer when the view is destroyed, so a stale binding is
    // never written.
    discoveryVM.onUnauthCityLoaded.observe(viewLifecycleOwner) {
      binding.tvCity.text = it.name
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    binding = DrawerUnauthBinding.inflate(inflater, container, false)
    initButtons()
    initUserCity()

    // The developer entry is hidden after its listener is attached, so it cannot be tapped.
    binding.tvDeveloper.visibility = View.GONE

    return binding.root
  }
}
