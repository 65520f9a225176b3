/*
 * Shows the user's settings screen. It fills the avatar, name and contacts from the
 * activity-scoped view model and sends taps to log out, edit account, notifications and dietary
 * preferences. Each tap first reports to the view model and then navigates or opens a screen. The
 * name's text size is chosen only after layout, because its line count depends on the view's
 * width. Dietary preferences are started for a result with code 101, and onActivityResult shows a
 * snackbar when both codes come back as 101.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.SettingsFragmentBinding
import app.ui.binding.loadUserAvatar
import com.zenvara.client.AnimResources
import com.zenvara.client.DimenResources
import com.zenvara.client.DietaryPrefsActivity
import com.zenvara.client.ResourceIds
import com.zenvara.client.SplashActivity
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.core.ext.clearTask
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setTextSizeDimen
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SettingsFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance.
     */
    private val settingsVM: SettingsActivityVM by activityViewModel()

    /**
     * Assigned in onCreateView, so any use before that throws.
     */
    private lateinit var binding: SettingsFragmentBinding

    private fun initDietaryPrefs() {
        binding.dietaryPrefs.setDebouncedClickListener {
            settingsVM.onDietaryPrefsClick()

            val intent = Intent(requireContext(), DietaryPrefsActivity::class.java)
            val opts = ActivityOptionsCompat.makeCustomAnimation(
                requireContext(),
                AnimResources.slide_in_right,
                AnimResources.slide_out_left_with_fade
            )
            // Request code 101 must match the check in onActivityResult.
            startActivityForResult(intent, 101, opts.toBundle())
        }
    }

    /**
     * Applies the normal size first and measures the name at that size. If it needs more than two
     * lines, for example three, it switches to the small size and then sets the text.
     */
    private fun setupNameTextSize(name: String) {
        // Being laid out is not enough: a pending layout request means the width may still change,
        // so sizing waits for the next layout pass.
        if (ViewCompat.isLaidOut(binding.name) && !binding.name.isLayoutRequested) {
            // View is already laid out
            binding.name.setTextSizeDimen(DimenResources.settings_name_text_size)
            if (binding.name.getLineCountForText(name) > 2) {
                binding.name.setTextSizeDimen(DimenResources.settings_name_text_size_small)
            }
            binding.name.text = name
        } else {
            // View is not laid out yet
            binding.name.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removes itself first so the sizing runs only once, not on every later
                    // layout.
                    v.removeOnLayoutChangeListener(this)
                    binding.name.setTextSizeDimen(DimenResources.settings_name_text_size)

                    if (binding.name.getLineCountForText(name) > 2) {
                        binding.name.setTextSizeDimen(DimenResources.settings_name_text_size_small)
                    }

                    binding.name.text = name
                }
            })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must equal 101, otherwise nothing is shown.
        if (requestCode == 101 && resultCode == 101) {
            Snackbar(requireActivity(), getString(StringResources2.snackbar_dp_saved)).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = SettingsFragmentBinding.inflate(inflater, container, false)

        // Called on each view creation, including when the view is rebuilt after returning from
        // the back stack.
        settingsVM.onScreenSettingsShown()

        binding.logOut.setDebouncedClickListener {

            GenericDialog.newInstance(
                getString(StringResources2.log_out_q),
                null,
                leftButton = getString(StringResources2.no),
                rightButton = getString(StringResources2.yes),
                cancelable = false)
                .withOnKeyListener { dialog, which ->
                    dialog.dismiss()
                    // The dialog closes on either button, but only the right ("yes") button logs
                    // out.
                    if (which == GenericDialog.Button.RIGHT) {
                        settingsVM.logOut(requireActivity())

                        // After logOut, the splash screen is started and this activity is
                        // finished.
                        startActivity(Intent(requireActivity(), SplashActivity::class.java).clearTask())
                        requireActivity().finish()
                    }
                }
                .show(childFragmentManager, null)
        }

        binding.accountBound.setDebouncedClickListener {
            settingsVM.onProfileClick()
            findNavController().navigateSafely(ResourceIds.nav_action_settings_to_edit_account)
        }

        binding.notifications.setDebouncedClickListener {
            settingsVM.onNotificationsClick()
            findNavController().navigateSafely(ResourceIds.nav_action_settings_to_notifications)
        }

        // Bound to the view lifecycle, so updates stop when the view and its binding are
        // destroyed.
        settingsVM.onUserLoaded.observe(viewLifecycleOwner) {
            binding.picture.loadUserAvatar(it)
            // Shown at the current size at once; setupNameTextSize sets the text again once the
            // size is chosen.
            binding.name.text = it.fullName
            binding.contacts.text = it.contacts
            setupNameTextSize(it.fullName)
        }

        initDietaryPrefs()

        return binding.root
    }

}
