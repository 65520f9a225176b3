/*
 * Declares what the add-photo screen observes and calls: camera, gallery and upload-done events,
 * the permission-asked flag accessors, and the upload action.
 */
package com.zenvara.client.clean.presentation.viewmodel.settings

import android.net.Uri
import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.BaseVMContract

interface AddPhotoVMContract : BaseVMContract {
    val onStartCamera: LiveData<Any>
    val onStartGallery: LiveData<Any>
    val onPhotoUploaded: LiveData<Any>

    fun isCameraPermissionAsked(): Boolean
    fun setCameraPermissionAsked(value: Boolean)
    fun startCamera()
    fun startGallery()
    fun uploadPicture(uri: Uri)
}
