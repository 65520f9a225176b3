/*
 * Backs the add-photo screen by turning camera and gallery requests into one-shot events, storing
 * whether camera permission was asked in the user interactor, and uploading a chosen image. An
 * upload runs in the view model's coroutine scope and raises the shared loading flag. It then maps
 * the interactor's result to the upload event or to one of the base class error streams, and
 * finally lowers the flag.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddPhotoVM(private val userInteractor: UserInteractor) : BaseViewModel(), AddPhotoVMContract {

    companion object {

        /**
         * Sent on the no-connection and server-error streams so observers can tell that the upload
         * is what failed.
         */
        const val TAG_UPLOAD_PICTURE = "uploadPicture"
    }

    /**
     * Each event is posted with a fresh placeholder object, so only the firing matters and never
     * the payload.
     */
    private val startCamera = SingleLiveEvent<Any>()
    private val startGallery = SingleLiveEvent<Any>()
    private val photoUploaded = SingleLiveEvent<Any>()

    override val onStartCamera: LiveData<Any> = startCamera
    override val onStartGallery: LiveData<Any> = startGallery
    override val onPhotoUploaded: LiveData<Any> = photoUploaded

    override fun isCameraPermissionAsked() = userInteractor.isCameraPermissionAsked

    override fun setCameraPermissionAsked(value: Boolean) {
        userInteractor.isCameraPermissionAsked = value
    }

    override fun startCamera() {
        startCamera.postValue(Any())
    }

    override fun startGallery() {
        startGallery.postValue(Any())
    }

    override fun uploadPicture(uri: Uri) {
        viewModelScope.launch {
            isLoading.update { true }
            when (val result = userInteractor.uploadPicture(uri)) {
                is Result.Success -> photoUploaded.postValue(true)
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.errorDescription)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_UPLOAD_PICTURE)
                is Result.Error.ServerError -> serverError.emit(TAG_UPLOAD_PICTURE)
                else -> {}
            }
            // Reached after every branch, including the silent else, so loading is cleared
            // whenever the upload call returns.
            isLoading.update { false }
        }
    }
}
