/*
 * Shows a bottom sheet where the user either takes a photo or picks one from the gallery, and it
 * handles the permissions both need first. Each tap checks the permissions, then either hands off
 * to the activity-scoped AddPhotoVM and closes, or asks the system for the permissions. For the
 * camera, a persisted "asked" flag means only the first denied attempt reaches the system prompt.
 * Later attempts show an explaining dialog that can open the app settings. A grant arrives in
 * onRequestPermissionsResult, which resumes the chosen action by request code.
 */
package com.zenvara.client.clean.presentation.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.viewmodel.settings.AddPhotoVM
import com.zenvara.client.core.ext.buildAppSettingsIntent
import com.zenvara.client.ext.allGranted
import com.zenvara.client.ext.hasAllPermissions
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import app.binding.DialogTakePhotoBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.permissions.Permissions

class TakePhotoDialog : RoundedTopBottomSheetDialogFragment() {
    private lateinit var binding: DialogTakePhotoBinding

    /**
     * Scoped to the activity, so startCamera and startGallery still reach a live view model after
     * this sheet is dismissed.
     */
    private val addPhotoVM: AddPhotoVM by activityViewModel()

    companion object {
        // The request codes tell onRequestPermissionsResult which action to resume once the user
        // grants access.
        const val CAMERA_PERMISSION_REQUEST_CODE = 42
        const val GALLERY_PERMISSION_REQUEST_CODE = 43
    }

    override val initialInputField: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogTakePhotoBinding.inflate(inflater, container, false)

        binding.backImage.setDebouncedClickListener { dismiss() }
        binding.takePhotoText.setDebouncedClickListener {
            // On a device with no camera at all, the tap does nothing and the sheet stays open.
            if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                if (requireActivity().hasAllPermissions(Permissions.getCameraPermissions())) {
                    dismiss()
                    addPhotoVM.startCamera()
                } else {
                    // Asked once already: explain and offer the app settings instead
                    if (addPhotoVM.isCameraPermissionAsked()) {
                        showExplainingDialog()
                    } else {
                        // The flag is set before the system prompt appears, so after a denial the
                        // next tap shows the explaining dialog instead of asking again.
                        addPhotoVM.setCameraPermissionAsked(true)
                        requestPermissions(Permissions.getCameraPermissions(), CAMERA_PERMISSION_REQUEST_CODE)
                    }
                }
            }
        }

        binding.chooseText.setDebouncedClickListener {
            if (requireActivity().hasAllPermissions(Permissions.getMediaPermissions())) {
                dismiss()
                addPhotoVM.startGallery()
            } else {
                // Gallery access keeps no "asked" flag, so every tap without the permissions
                // requests them again.
                requestPermissions(Permissions.getMediaPermissions(), GALLERY_PERMISSION_REQUEST_CODE)
            }
        }

        return binding.root
    }

    /**
     * The dialog is shown as a child of this sheet, so any outcome (a button or a plain dismiss)
     * also closes the sheet.
     */
    private fun showExplainingDialog() {
        val dialog = GenericDialog.newInstance(getString(StringResources2.allset_needs_access), getString(StringResources2.enable_camera_access), null, getString(StringResources2.dismiss), getString(StringResources2.settings))
        dialog.withOnKeyListener { safeDialog, whichButton ->
            safeDialog.dismiss()
            dismiss()
            // Only the RIGHT button opens the app's settings screen. Any other button just closes
            // both dialogs.
            if (whichButton === GenericDialog.Button.RIGHT) {
                dialog.requireActivity().startActivity(buildAppSettingsIntent(Intent(), dialog.requireContext()))
            }
        }
        dialog.withOnDismissListener {
            dismiss()
        }
        dialog.show(childFragmentManager, null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // If any permission is denied, nothing happens and the sheet stays open, so the user can
        // tap again.
        if (grantResults.allGranted()) {
            when (requestCode) {
                CAMERA_PERMISSION_REQUEST_CODE -> addPhotoVM.startCamera()
                GALLERY_PERMISSION_REQUEST_CODE -> addPhotoVM.startGallery()
            }
            dismiss()
        }
    }
}
