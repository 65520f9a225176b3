/*
 * Shows one push switch whose checked state combines the view model's preference with
 * requireContext().areNotificationsEnabled(). Ticking the switch while the system check fails
 * shows a dialog that leads to system settings, then unticks the switch in code. Unticking it asks
 * for confirmation before the view model is told. Ticking it otherwise enables push at once. Each
 * dialog dismisses itself before it acts on the pressed button.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.NotificationsBinding
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.viewmodel.settings.NotificationsVM
import com.zenvara.client.core.ext.toNotificationSettings
import com.zenvara.client.ext.areNotificationsEnabled
import com.zenvara.client.features.dialog.GenericDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Экран с настройками оповещений
 */
class NotificationsFragment : Fragment() {

    private lateinit var binding: NotificationsBinding

    private val notificationsVM: NotificationsVM by viewModel()

    /**
     * This is true only while the listener unticks the switch itself. Setting isChecked re-enters
     * the listener synchronously with isChecked false, and this flag makes that nested call skip
     * every branch, so no turn-off dialog appears.
     */
    private var revertingPushSwitch = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with no parent, and its root is returned for the fragment to
        // attach.
        binding = NotificationsBinding.inflate(inflater, null, false)

        notificationsVM.onPushEnabled.observe(viewLifecycleOwner) {
            // For example, a stored preference of true with system notifications blocked still
            // leaves the switch unticked.
            binding.pushSwitch.isChecked = it && this@NotificationsFragment.requireContext().areNotificationsEnabled()
        }

        binding.pushSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val notificationsDisabledInSystem = !requireContext().areNotificationsEnabled()
            // This branch runs only when the user tries to turn push on while the system check
            // fails. The preference is not changed here.
            if (notificationsDisabledInSystem && isChecked) {
                showGoSettingsDialog()
                revertingPushSwitch = true
                buttonView.isChecked = false
                revertingPushSwitch = false
            } else if (!isChecked && !revertingPushSwitch) {
                showTurnAllOffDialog()
            } else if (isChecked) {
                // The user ticked the switch while the system allows notifications, so it is
                // enabled with no dialog.
                notificationsVM.setPushEnabled(true)
            }
        }

        return binding.root
    }

    private fun showGoSettingsDialog() {
        val d = GenericDialog.newInstance(
            getString(StringResources2.turn_on_notifications),
            getString(StringResources2.enable_notifications),
            leftButton = getString(StringResources2.cancel),
            rightButton = getString(StringResources2.go_settings)
        ).withOnKeyListener { dialog, button ->
            dialog.dismiss()
            when (button) {
                GenericDialog.Button.LEFT -> { /*do nothing */}
                GenericDialog.Button.RIGHT -> {
                    // Opens the Intent built by toNotificationSettings for this context.
                    startActivity(Intent().toNotificationSettings(requireContext()))
                }
            }
        }

        d.show(childFragmentManager, null)
    }

    private fun showTurnAllOffDialog() {
        val d = GenericDialog.newInstance(
                getString(StringResources2.turn_all_notifications_off_q),
                getString(StringResources2.turn_all_notifications_off_desc),
                leftButton = getString(StringResources2.cancel),
                rightButton = getString(StringResources2.turn_off)
            ).withOnKeyListener {  dialog, button ->
                dialog.dismiss()
                when (button) {
                    GenericDialog.Button.LEFT -> {
                        // Cancel still sends true, so the preference stays enabled even though the
                        // user had unticked the switch.
                        notificationsVM.setPushEnabled(true)
                    }
                    GenericDialog.Button.RIGHT -> {
                        // Only the confirm button turns push off in the view model.
                        notificationsVM.setPushEnabled(false)
                    }
                    else -> { }
                }
        }
        d.show(childFragmentManager, null)
    }
}
