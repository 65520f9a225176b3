/*
 * Shows the user's account details and lets them change them. User data from the activity-scoped
 * settings view model fills the picture, phone, email, name and password rows, and tapping a row
 * opens its edit screen. Tapping the picture opens a photo dialog; the photo view model then
 * signals camera or gallery, PhotoUtil starts one of the two registered launchers, decodes the
 * result and calls back with a URI that is shown and uploaded. The photo view model's loading
 * state is copied into the settings view model, and a retry after a network or server error
 * uploads the last chosen picture again.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.DimenResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.dialog.TakePhotoDialog
import com.zenvara.client.clean.presentation.dialog.WtfErrorDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.presentation.viewmodel.settings.AddPhotoVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.toUri
import com.zenvara.client.core.models.user.User
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.utils.PhotoUtil
import com.bumptech.glide.Glide
import app.binding.EditAccountBinding
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import cache.ImageCacheCleaner
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EditAccountFragment : Fragment() {
    private lateinit var binding: EditAccountBinding
    private var pictureUri: Uri? = null
    private lateinit var photoUtil: PhotoUtil
    private val settingsVM: SettingsActivityVM by activityViewModel()
    private val addPhotoVM: AddPhotoVM by activityViewModel()
    private lateinit var user: User

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditAccountBinding.inflate(inflater, container, false)
        photoUtil = PhotoUtil(requireActivity(), object : PhotoUtil.Callback {
            // The URI is kept in pictureUri so the retry action below can upload it again, then
            // shown and uploaded.
            override fun encodeSuccess(uri: Uri?) {
                pictureUri = uri
                loadPicture(uri)
                addPhotoVM.uploadPicture(uri!!)
            }

            override fun encodeFailed(errorText: String?) {
                WtfErrorDialog().show(childFragmentManager, null)
            }

        })
        binding.userPictureIcon.setImageResource(DrawableResources.user_picture_placeholder)
        setupObservers()

        binding.userPictureIcon.setDebouncedClickListener {
            TakePhotoDialog().show(childFragmentManager, null)
        }
        binding.phoneValue.setDebouncedClickListener {
            findNavController().navigateSafely(
                EditAccountFragmentDirections.navActionEditAccountToEditPhone()
            )

        }
        binding.emailValue.setDebouncedClickListener {
            findNavController().navigateSafely(ResourceIds.nav_action_edit_account_to_edit_email)
        }
        binding.passwordValue.setDebouncedClickListener {
            findNavController().navigateSafely(ResourceIds.nav_action_edit_account_to_edit_password)
        }
        binding.nameValue.setDebouncedClickListener {
            findNavController().navigateSafely(ResourceIds.nav_action_edit_account_to_edit_name)
        }
        // Dismissing the error dialog pops this screen. Retry does nothing until a picture has
        // been chosen, because pictureUri starts as null.
        handleNetworkIssues(
            settingsVM.noInternetConnection,
            serverErrorEvent = addPhotoVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = {
                findNavController().popBackStack()
            },
            onTryAgainAction = {
                pictureUri?.let { addPhotoVM.uploadPicture(it) }
            }
        )

        return binding.rootView
    }

    private fun setupObservers() {
        // Each emission replaces the cached user. When there is no picture URI, loadPicture reads
        // this field to draw the generated avatar.
        settingsVM.onUserLoaded.observe(viewLifecycleOwner) { user ->
            this.user = user

            loadPicture(user.picture?.toUri())

            binding.passwordGroup.isVisible = user.isPasswordSet
            binding.phoneValue.text = user.phone
            binding.emailValue.text = user.email
            binding.nameValue.text = user.fullName
        }

        // The camera path passes only the activity-result launcher. The gallery path passes both
        // launchers and leaves the choice to PhotoUtil.
        addPhotoVM.onStartCamera.observe(viewLifecycleOwner) {
            photoUtil.launchCamera(launcher)
        }

        addPhotoVM.onStartGallery.observe(viewLifecycleOwner) {
            photoUtil.launchGallery(launcher, photoPickerLauncher)
        }

        addPhotoVM.onPhotoUploaded.observe(viewLifecycleOwner) {
            Snackbar(requireActivity(), getString(StringResources2.photo_updated)).show()
        }

        // The collection is tied to the view's lifecycle, so forwarding stops when the view is
        // destroyed. collectLatest passes each new loading value from the photo view model on to
        // the settings view model.
        viewLifecycleOwner.lifecycleScope.launch {
            addPhotoVM.isLoading.collectLatest {
                settingsVM.isLoading.emit(it)
            }
        }
    }

    /**
     * The launcher is registered in a property initializer so it exists before the fragment is
     * started, which activity-result registration needs. Only RESULT_OK hands the returned data
     * URI and intent flags to the decoder; any other result is ignored.
     */
    private val launcher = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            photoUtil.decodeAndDeliver(it.data?.data, it.data?.flags)
        }
    }

    /**
     * The picker returns null when the user closes it without choosing, so only a non-null URI is
     * decoded.
     */
    private val photoPickerLauncher = registerForActivityResult(
        PickVisualMedia()
    ) {
        if (it != null) {
            photoUtil.decodeAndDeliver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the fragment is destroyed, ImageCacheCleaner is run on the app's external Pictures
        // directory.
        ImageCacheCleaner.clean(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
    }

    /**
     * With a null URI, the edit icon is hidden and a generated avatar plus the add-photo label are
     * shown. Otherwise Glide loads the image as a square of nav_profile_pic pixels, crops it to a
     * circle and shows the placeholder until it loads.
     */
    private fun loadPicture(uri: Uri?) = lifecycleScope.launch {
        binding.editPictureIcon.isVisible = uri != null
        if (uri == null) {
            binding.userPictureIcon.setImageDrawable(PhotoUtil.createAvatarDrawable(requireContext(), user))
            binding.addPhotoLabel.isVisible = true
        } else {
            binding.addPhotoLabel.isVisible = false
            val picSize = resources.getDimensionPixelSize(DimenResources.nav_profile_pic)
            Glide.with(this@EditAccountFragment)
                .load(uri)
                .override(picSize, picSize)
                .circleCrop()
                .placeholder(DrawableResources.user_picture_placeholder)
                .into(binding.userPictureIcon)
        }
    }
}
