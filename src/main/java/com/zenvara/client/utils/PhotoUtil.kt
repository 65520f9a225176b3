/*
 * Lets a FragmentActivity take a photo with the camera or pick one from the gallery. It then
 * decodes the image, shrinks it to at most 1000 pixels on its longer side, draws PNGs over white,
 * and writes the result as a JPEG temp file whose Uri goes to Callback. launchCamera or
 * launchGallery must run first: they set selectedType, and launchCamera also sets photoPath, which
 * decodeAndDeliver reads to choose between decodeFromPath and decodeFromUri. decodeAndDeliver runs
 * on the IO dispatcher in the activity's lifecycle scope, so Callback is called off the main
 * thread. The companion also builds an initials avatar for a user.
 */
package com.zenvara.client.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.zenvara.client.ColorResources
import com.zenvara.client.DimenResources
import com.zenvara.client.FontResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.getFontCompat
import com.zenvara.client.core.models.user.User

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.Metadata
import com.drew.metadata.exif.ExifIFD0Directory

class PhotoUtil(private val activity: FragmentActivity, private val callback: Callback) {

    /**
     * Receives the outcome of decoding; decodeAndDeliver calls it from its IO coroutine.
     */
    interface Callback {
        fun encodeFailed(message: String?)
        fun encodeSuccess(uri: Uri?)
    }

    /**
     * Set by launchCamera to the temp file the camera writes into, and read by decodeFromPath.
     */
    private var photoPath: String? = null
    /**
     * Null until a launch method runs; any value other than CAMERA, null included, makes
     * decodeAndDeliver decode from the Uri.
     */
    private var selectedType: Type? = null

    private enum class Type {
        CAMERA, GALLERY
    }

    companion object {
        /**
         * Draws up to two initials, the first letters of the first and last names, centred on a
         * grey circle sized by nav_profile_pic, and layers the circle under a bitmap of the text.
         */
        fun createAvatarDrawable(context: Context, user: User): Drawable {
            val res = context.resources
            val dimen = res.getDimensionPixelSize(DimenResources.nav_profile_pic)

            val circleDrawable = ShapeDrawable(OvalShape())
            circleDrawable.intrinsicWidth = dimen
            circleDrawable.intrinsicHeight = dimen
            circleDrawable.paint.color = res.getColorCompat(ColorResources.light_grey_c2)

            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            textPaint.style = Paint.Style.FILL
            textPaint.color = res.getColorCompat(ColorResources.mid_grey)
            textPaint.typeface = context.getFontCompat(FontResources.bold)
            // For example, density 3 gives 84 px.
            textPaint.textSize = 28 * res.displayMetrics.density

            val bitmap = Bitmap.createBitmap(dimen, dimen, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val bounds = Rect()
            // The bounds from this call are overwritten by getTextBounds below.
            canvas.getClipBounds(bounds)
            // Stays empty when both names are empty, so only the circle shows.
            var initial = ""
            if (user.firstName.isNotEmpty()) {
                initial = "" + user.firstName[0]
            }
            if (!user.lastName.isNullOrEmpty()) {
                initial += user.lastName!![0]
            }
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.getTextBounds(initial, 0, initial.length, bounds)
            // x subtracts bounds.left and y subtracts bounds.bottom because text bounds are
            // measured from the drawing origin and baseline; for example, dimen 120, text width 40
            // and left 2 give x = 60 - 20 - 2 = 38.
            canvas.drawText(
                initial,
                dimen / 2f - bounds.width() / 2f - bounds.left,
                dimen / 2f + bounds.height() / 2f - bounds.bottom, textPaint)
            val bitmapDrawable = BitmapDrawable(res, bitmap)

            return LayerDrawable(arrayOf<Drawable>(circleDrawable, bitmapDrawable))
        }
    }

    /**
     * Returns null if createTempFile throws; when storageDir is null, createTempFile uses the
     * system temp directory, and it appends its own characters to the timestamp prefix.
     */
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        try {
            return File.createTempFile(
                timeStamp, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
            )
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Returns null without a callback when photoPath is null; an empty path reports
     * take_photo_error, and decodeAndDeliver then reports its own failure too.
     */
    private fun decodeFromPath(): Bitmap? {
        photoPath?.let { imagePath ->
            if (TextUtils.isEmpty(imagePath)) {
                val message = activity.getString(StringResources2.take_photo_error)
                callback.encodeFailed(message)
                return null
            } else {

                //bounds check
                val options = BitmapFactory.Options()
                // set inJustDecodeBounds to true for just detecting the file size
                options.inJustDecodeBounds = true

                //should decode into null if there was an error.
                BitmapFactory.decodeFile(imagePath, options)

                // The first pass only filled in the size fields; no inSampleSize is set, so this
                // decode is at full resolution and scaleBitmap shrinks the result afterwards.
                options.inJustDecodeBounds = false

                // prefer the lower color-depth config in smaller memory
                options.inPreferredConfig = Bitmap.Config.RGB_565

                // inDither is applied only below Android N, since later versions ignore it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    options.inDither = true
                }

                var bitmap = BitmapFactory.decodeFile(imagePath, options)

                bitmap = scaleBitmap(bitmap)

                // Here the file extension alone decides flattening, whereas decodeFromUri checks
                // the MIME type.
                if (imagePath.endsWith(".png")) {
                    bitmap = flattenAlpha(bitmap)
                }

                return removeMetadata(bitmap, imagePath)
            }
        }

        return null
    }

    /**
     * Takes a persistable permission before reading and releases it afterwards; any exception in
     * between makes this return null.
     */
    private fun decodeFromUri(uri: Uri?, flags: Int?): Bitmap? {
        if (null == uri) {
            return null
        } else {
            var bitmap: Bitmap? = null
            //bounds check
            val options = BitmapFactory.Options()
            // set inJustDecodeBounds to true for just detecting the file size
            options.inJustDecodeBounds = true

            takeUriPermission(uri, flags)

            try {
                //should decode into null if there was an error.
                var inputStream = activity.contentResolver.openInputStream(uri)
                BitmapFactory.decodeStream(inputStream, null, options)
                inputStream?.close()

                options.inJustDecodeBounds = false

                // prefer the lower color-depth config in smaller memory
                options.inPreferredConfig = Bitmap.Config.RGB_565

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    options.inDither = true
                }

                // A second stream is opened because the bounds pass consumed the first one.
                inputStream = activity.contentResolver.openInputStream(uri)
                bitmap = BitmapFactory.decodeStream(inputStream, null, options)

                bitmap = scaleBitmap(bitmap)

                // A third stream goes to removeMetadata, which closes it itself in its finally
                // block.
                bitmap = removeMetadata(bitmap, activity.contentResolver.openInputStream(uri)!!)
                inputStream?.close()

                val mime = activity.contentResolver.getType(uri)
                if (!TextUtils.isEmpty(mime) && mime == "image/png") {
                    bitmap = flattenAlpha(bitmap)
                }

                releaseUriPermission(uri, flags)
            } catch (e: Exception) {
                try {
                    // Release may throw as well; that error is dropped so the failure is still
                    // reported by decodeAndDeliver.
                    releaseUriPermission(uri, flags)
                } catch (ex: Exception) {
                }

                bitmap = null
            }
            // After a failure this returns null, and decodeAndDeliver reports the error.
            return bitmap
        }
    }

    /**
     * Returns the launched Job; a null bitmap from either decoder makes writeBitmapToFile return
     * null, which reports select_photo_error.
     */
    fun decodeAndDeliver(uri: Uri?, flags: Int? = null) = activity.lifecycleScope.launch(Dispatchers.IO) {
        val bitmap: Bitmap? = if (selectedType == Type.CAMERA) {
            decodeFromPath()
        } else {
            decodeFromUri(uri, flags)
        }

        val newUri: Uri? = writeBitmapToFile(bitmap)
        if (newUri != null) {
            callback.encodeSuccess(newUri)
        } else {
            val message = activity.getString(StringResources2.select_photo_error)
            callback.encodeFailed(message)
        }
    }

    /**
     * The system photo picker is used from Android 13 (TIRAMISU) on.
     */
    private fun supportsPhotoPicker(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    private fun releaseUriPermission(uri: Uri?, flags: Int?) {
        if (null == uri) return
        // Only the read and write grant bits of flags are passed on, and null flags become 0;
        // takeUriPermission applies the same mask.
        activity.contentResolver.releasePersistableUriPermission(uri, (flags ?: 0) and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
    }

    /**
     * Keeps the aspect ratio, for example 4000x3000 (ratio 1.33) becomes 1000x750 and 3000x4000
     * (ratio 0.75) becomes 750x1000; the input is recycled when scaled, so callers use only the
     * returned bitmap.
     */
    private fun scaleBitmap(bitmap: Bitmap?): Bitmap? {
        var mutableBitmap = bitmap ?: return null
        val MAX_WIDTH = 1000
        val width = mutableBitmap.width
        val height = mutableBitmap.height
        // A bitmap within 1000 on both sides is returned as is and is not recycled.
        if (width <= MAX_WIDTH && height <= MAX_WIDTH) {
            return mutableBitmap
        }
        val ratio = width.toFloat() / height
        val newWidth: Int
        val newHeight: Int
        if (ratio < 1f) {
            newHeight = MAX_WIDTH
            newWidth = (MAX_WIDTH * ratio).toInt()
        } else {
            newWidth = MAX_WIDTH
            newHeight = (MAX_WIDTH / ratio).toInt()
        }
        val resizedBitmap = Bitmap.createScaledBitmap(mutableBitmap, newWidth, newHeight, true)
        mutableBitmap.recycle()
        return resizedBitmap
    }

    /**
     * Reads the file's or stream's metadata and returns the given bitmap unchanged; read errors
     * are swallowed, and a stream argument is always closed here.
     */
    private fun removeMetadata(bitmap: Bitmap?, imagePath: Any?): Bitmap? {
        try {
            val c: Metadata = if (imagePath is String) {
                ImageMetadataReader.readMetadata(File(imagePath))
            } else {
                ImageMetadataReader.readMetadata(imagePath as InputStream)
            }
            c.getFirstDirectoryOfType(ExifIFD0Directory::class.java)
        } catch (e: Exception) {
        } finally {
            if (imagePath is InputStream) {
                imagePath.close()
            }
        }

        return bitmap
    }

    private fun takeUriPermission(uri: Uri?, flags: Int?) {
        if (null == uri) return
        activity.contentResolver.takePersistableUriPermission(uri, (flags ?: 0) and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
    }

    /**
     * Draws the bitmap over a white canvas of the same size and config, then recycles the
     * original.
     */
    private fun flattenAlpha(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        val alphaBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
        alphaBitmap.eraseColor(Color.WHITE)
        val canvas = Canvas(alphaBitmap)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        bitmap.recycle()
        return alphaBitmap
    }

    /**
     * Writes a JPEG at quality 70; returns null when the bitmap is null or no file could be
     * created, while an exception from the stream propagates into the calling coroutine.
     */
    private fun writeBitmapToFile(bitmap: Bitmap?): Uri? {
        bitmap ?: return null
        val file = createImageFile()
        file?.let {
            FileOutputStream(it).use { out ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 70, out)
            }
        }

        return file?.toUri()
    }

    /**
     * Does nothing if no app handles ACTION_IMAGE_CAPTURE or the temp file cannot be made; the
     * authority string must match a FileProvider the app declares.
     */
    fun launchCamera(launcher: ActivityResultLauncher<Intent>) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
            // Create the File where the photo should go
            val photoFile: File? = createImageFile()
            // Continue only if the File was successfully created
            photoFile?.also {
                photoPath = photoFile.absolutePath

                val photoURI: Uri = FileProvider.getUriForFile(
                    activity, "com.zenvara.client.fileprovider", it)

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                selectedType = Type.CAMERA

                launcher.launch(takePictureIntent)
            }
        }
    }

    /**
     * selectedType is set before either branch; the pre-Android 13 intent requests a persistable
     * read grant, which decodeFromUri later takes.
     */
    fun launchGallery(galleryLauncher: ActivityResultLauncher<Intent>, photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest>) {
        selectedType = Type.GALLERY

        if (supportsPhotoPicker()) {
            photoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            val pickPhoto = Intent(Intent.ACTION_OPEN_DOCUMENT)
            pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            pickPhoto.addCategory(Intent.CATEGORY_OPENABLE)
            pickPhoto.type = "image/*"

            galleryLauncher.launch(pickPhoto)
        }
    }
}
