/*
 * Opens the system share sheet for a text message with an image preview attached. share builds a
 * plain-text ACTION_SEND intent and uses the given icon, or the launcher mipmap if none is given.
 * getShareIconUri draws that icon as a JPEG into a temp file in the app's external Pictures
 * directory and returns a FileProvider content URI for it. The URI goes into ClipData with a read
 * grant, so the chosen app can load the image. A FileProvider must be declared with the authority
 * package name plus ".fileprovider", or getUriForFile throws.
 */
package com.zenvara.client.clean.util

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.zenvara.client.MipmapResources
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ShareLinkUtil(private val activity: Activity) {

    private fun getShareIconUri(context: Context, drawable: Drawable?): Uri {
        // On API 26+, adaptive icons are drawn with toBitmap, and BitmapDrawables use their own
        // bitmap. Any other drawable, or null, gives no bitmap, so the file is written empty.
        val bitmap: Bitmap? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable is AdaptiveIconDrawable -> {
                drawable.toBitmap()
            }
            else -> {
                (drawable as? BitmapDrawable)?.bitmap
            }
        }
        val bytes = ByteArrayOutputStream()
        // Quality 100 is the highest JPEG setting. The image is buffered in memory before it is
        // written to disk.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        bytes.close()
        // createTempFile adds a random part to the name, so each share creates a new file.
        val shareIconFile =
            File.createTempFile("share_icon", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        val fos = FileOutputStream(shareIconFile)
        fos.write(bytes.toByteArray())
        fos.close()
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            shareIconFile
        )
    }

    fun share(
        message: String,
        subject: String,
        chooserTitle: String,
        shareIcon: Drawable? = null
    ) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(Intent.EXTRA_TITLE, message)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        val launcherIcon = ResourcesCompat.getDrawable(activity.resources, MipmapResources.ic_launcher, null)
        val imageUri = getShareIconUri(
            activity,
            shareIcon ?: launcherIcon
        )
        // The ClipData label is null. Carrying the URI here lets the read grant below apply to it.
        sendIntent.clipData = ClipData.newUri(activity.contentResolver, null, imageUri)
        // Assigning flags replaces any flags already set, leaving only the read grant.
        sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val shareIntent = Intent.createChooser(sendIntent, chooserTitle)
        activity.startActivity(shareIntent)
    }
}
