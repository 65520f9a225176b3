/*
 * Glide bitmap transformation that copies the image into a pooled bitmap of the same size and
 * paints a vertical gradient over it. For caching, it is identified by its two colours.
 */
package transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Lays a vertical gradient over the image, from [startColor] at the top to [endColor] at the
 * bottom. Transparent pixels stay transparent.
 */
class GradientTransformation(
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The result keeps the source's own size; outWidth and outHeight are not used.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // The image must be on the canvas before the gradient, because SRC_ATOP below only paints
        // where this destination already has alpha, and it keeps that alpha.
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val paint = Paint().apply {
            // The gradient runs from y 0 to the bitmap's height, so the top row gets startColor,
            // the bottom row endColor and the rows between a blend of the two.
            shader = LinearGradient(0f, 0f, 0f, height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key, equals and hashCode all combine the ID with both colours. So instances with
        // equal colours share cached results, and different pairs do not.
        messageDigest.update("$ID$startColor$endColor".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) =
        other is GradientTransformation && other.startColor == startColor && other.endColor == endColor

    override fun hashCode() = (ID.hashCode() * 31 + startColor) * 31 + endColor

    private companion object {
        const val ID = "transformation.GradientTransformation"
    }
}
