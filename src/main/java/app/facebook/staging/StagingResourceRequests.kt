/*
 * Builds POST requests to the me/staging_resources Graph endpoint, each sending a single "file"
 * parameter labelled "image/png". A file Uri with a path is opened as a read-only descriptor by
 * the file variant. A content Uri is passed as the Uri itself, and any other Uri is rejected.
 */
package app.facebook.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.internal.Utility
import java.io.File
import java.io.FileNotFoundException

object StagingResourceRequests {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun newUploadRequest(
        accessToken: AccessToken?,
        imageUri: Uri,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        val imagePath = imageUri.path
        return when {
            // A file Uri whose path is null does not match here, so unless it is also a content
            // Uri it reaches the exception branch.
            Utility.isFileUri(imageUri) && imagePath != null -> {
                newFileUploadRequest(accessToken, File(imagePath), callback)
            }
            Utility.isContentUri(imageUri) -> {
                val type = "image/png"
                // Wraps the Uri itself rather than an opened stream.
                val parcel = GraphRequest.ParcelableResourceWithMimeType<Uri>(imageUri, type)
                val parameters = Bundle(1).apply {
                    putParcelable("file", parcel)
                }
                GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
            }
            else -> {
                // The exception is thrown right away, so no request is ever built for unsupported
                // schemes.
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
        }
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun newFileUploadRequest(
        accessToken: AccessToken?,
        file: File?,
        callback: GraphRequest.Callback?
    ): GraphRequest {
        // Opening the file here throws FileNotFoundException if it cannot be opened, before any
        // request is created.
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val type = "image/png"
        val parcel = GraphRequest.ParcelableResourceWithMimeType<ParcelFileDescriptor>(descriptor, type)
        val parameters = Bundle(1).apply {
            putParcelable("file", parcel)
        }
        return GraphRequest(accessToken, "me/staging_resources", parameters, HttpMethod.POST, callback)
    }
}
