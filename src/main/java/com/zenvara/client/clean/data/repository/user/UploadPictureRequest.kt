/*
 * Builds a multipart upload from the file at the Uri's path and sends it through the repository's
 * API. It returns the raw Retrofit response without checking it.
 */
package com.zenvara.client.clean.data.repository.user

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File

internal suspend fun uploadPictureRequest(impl: UserRepositoryImpl, uri: Uri): Response<Any> {
    val imageFile  = File(uri.path.orEmpty())
    // The part is always labelled image/jpeg, whatever the file holds. It goes under form field
    // picture with the file's own name.
    val requestFile = imageFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
    val body = MultipartBody.Part.createFormData("picture", imageFile.name, requestFile)
    return impl.api.uploadPicture(body)
}
