/*
 * Wraps an inner button and a loader view in a frame, replacing the button's text with the loader
 * while a loading flag is set. The text is kept in savedText so setLoading(false) can put it back,
 * and both the flag and the text go into SavedState. While loading, touches and clicks on the
 * inner button are dropped. The init block applies the styled attributes and calls setText before
 * setLoading, so a view that starts in the loading state still has text to return to.
 */
package com.zenvara.client.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenvara.client.R

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import app.binding.LoaderButtonBinding

/**
 * Simple button with loader. ClickableViewAccessibility here to prevent clicks while loading.
 */
@SuppressLint("ClickableViewAccessibility")
class LoaderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context, attrs, defStyle
) {

    /**
     * Carries the loading flag and hidden text across save and restore; the Parcel constructor
     * must read the fields in the same order writeToParcel writes them: a byte flag, then a
     * string.
     */
    class SavedState : BaseSavedState {
        var isLoading = false
        var buttonText: CharSequence? = null

        constructor(superState: Parcelable) : super(superState)
        constructor(source: Parcel) : super(source) {
            isLoading = source.readByte().toInt() != 0
            buttonText = source.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isLoading) 1 else 0).toByte())
            out.writeString(buttonText.toString())
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private val binding = LoaderButtonBinding.inflate(LayoutInflater.from(context), this)

    private var loading = false
    private var savedText: CharSequence? = null

    fun isLoading() = loading

    fun getText() = binding.button.text.toString()

    /**
     * Restores savedText before calling setLoading, so a restored flag of false puts that text
     * back on the button, and a flag of true shows the loader while keeping the text.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        savedText = state.buttonText
        setLoading(state.isLoading)
    }

    override fun onSaveInstanceState(): Parcelable {
        // Falls back to the empty state because the SavedState constructor needs a non-null parent
        // state.
        val superState = super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE
        val ss = SavedState(superState)
        ss.buttonText = savedText
        ss.isLoading = loading
        return ss
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The inner button receives the clicks, so it has to follow the frame's enabled state.
        binding.button.isEnabled = enabled
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        if (loading) {
            // Only the first call saves the text; without the check, a second setLoading(true)
            // would save the already-cleared null.
            if (this.savedText == null) this.savedText = binding.button.text
            binding.button.text = null
        } else {
            binding.button.text = savedText
        }
        binding.lLoader.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The listener goes on the frame and, wrapped, on the inner button, where it is skipped while
     * loading.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        binding.button.setOnClickListener {
            if (!isLoading() && listener != null) {
                listener.onClick(it)
            }
        }
    }

    fun setText(text: String) {
        this.savedText = text
        binding.button.text = text
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.LoaderButton,
            defStyle,
            defStyle
        )
        val text = ta.getText(3) ?: ""
        val gravity = ta.getInt(1, Gravity.CENTER)
        val padding = ta.getDimensionPixelSize(5, 0)
        val bg = ta.getResourceId(2, R.drawable.orange_button)
        val isEnabled = ta.getBoolean(0, true)
        val isLoading = ta.getBoolean(4, false)
        ta.recycle()

        binding.button.gravity = gravity
        // Clears the frame's own background so that only the inner button draws the given
        // drawable.
        background = null
        binding.button.setBackgroundResource(bg)
        // Padding needs the button background to be a RippleDrawable, or the cast throws; only the
        // left inset is replaced and the drawable's other paddings are kept.
        if (padding != 0) {
            val drawable = binding.button.background as RippleDrawable
            drawable.setPadding(
                padding, drawable.topPadding, drawable.endPadding, drawable.bottomPadding
            )
        }
        setEnabled(isEnabled)
        setText(text.toString())
        // Returning true while loading consumes the touch, so the button shows no press and fires
        // no click.
        binding.button.setOnTouchListener { _, _ -> isLoading() }
        setLoading(isLoading)
    }
}
