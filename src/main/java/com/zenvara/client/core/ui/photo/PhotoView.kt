/*
 * An image view whose zoom and pan matrix is owned by a PhotoAttacher. The ImageView itself is
 * pinned to MATRIX scale type, while the scale type it reports, its image matrix and its click
 * listeners all come from or go to the attacher. Any change to the image content, or to the frame
 * bounds, calls attacher.update so the attacher can recompute its state.
 */
package com.zenvara.client.core.ui.photo

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import attacher.PhotoAttacher

class PhotoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attr, defStyle) {
    val attacher: PhotoAttacher

    init {
        // This calls super directly because the class's own setScaleType only forwards to the
        // attacher. The ImageView must stay on MATRIX so that drawing follows an explicit matrix
        // rather than a built-in fit.
        super.setScaleType(ImageView.ScaleType.MATRIX)
        this.attacher = PhotoAttacher(this)
    }

    override fun getImageMatrix(): Matrix {
        return attacher.getImageMatrix()
    }

    override fun getScaleType(): ImageView.ScaleType {
        return attacher.getScaleType()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        // Only real bounds changes trigger a recompute; a layout pass with unchanged bounds
        // returns false and skips it.
        if (changed) {
            attacher.update()
        }

        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The superclass constructor may call this before attacher is assigned.
        @Suppress("UNNECESSARY_SAFE_CALL")
        attacher?.update()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        attacher.update()
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        attacher.update()
    }

    /**
     * The view itself never stores these listeners; they are handed to the attacher.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        attacher.setOnClickListener(listener)
    }

    override fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        attacher.setOnLongClickListener(listener)
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        // The superclass constructor may call this before attacher is assigned.
        @Suppress("UNNECESSARY_SAFE_CALL")
        attacher?.setScaleType(scaleType)
    }
}
