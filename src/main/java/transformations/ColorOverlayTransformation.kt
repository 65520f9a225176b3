/*
 * Glide bitmap transformation that copies the image into a pooled bitmap of the same size and
 * tints it with one colour. For caching, it is identified by that colour.
 */
package transformations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Lays one colour over the image. Pixels left transparent by earlier transformations (rounded
 * corners) stay transparent.
 */
class ColorOverlayTransformation(@ColorInt private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        // The source is drawn first so that SRC_ATOP has its alpha to keep. The colour's own alpha
        // sets how much of the image still shows through.
        canvas.drawColor(color, PorterDuff.Mode.SRC_ATOP)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key, equals and hashCode all use the ID and the colour, so equal colours share
        // cached results.
        messageDigest.update("$ID$color".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is ColorOverlayTransformation && other.color == color

    override fun hashCode() = ID.hashCode() * 31 + color

    private companion object {
        const val ID = "transformations.ColorOverlayTransformation"
    }
}
