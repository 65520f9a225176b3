/*
 * Wraps an inflated button in a frame that can switch into a loading state, where the button's
 * label is stored and cleared and a loader view is shown. While loading, touches and clicks on the
 * button are ignored. Styled attributes set the initial text, gravity, background, start padding,
 * enabled flag and loading flag. buttonText carries the label through loading, and SavedState
 * carries both the label and the loading flag through instance-state save and restore.
 */
package com.zenvara.client.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.graphics.drawable.RippleDrawable
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ClickableViewAccessibility")
class LoaderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val contentView: View
    private var loading: Boolean = false
    /**
     * The label shown when not loading. It is kept while the button's own text is empty during
     * loading.
     */
    private var buttonText: CharSequence? = null

    val isLoading: Boolean
        get() = loading

    /**
     * Reads the inner button directly, so it returns an empty string while loading.
     */
    val text: String
        get() = contentView.findViewById<Button>(R.id.bButton).text.toString()

    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.LoaderButton, defStyle, defStyle)
        val text = styledAttributes.getText(R.styleable.LoaderButton_android_text) ?: ""
        val gravity = styledAttributes.getInt(R.styleable.LoaderButton_android_gravity, Gravity.CENTER)
        val paddingStart = styledAttributes.getDimensionPixelSize(R.styleable.LoaderButton_textPaddingStart,0)
        val background = styledAttributes.getResourceId(R.styleable.LoaderButton_android_background, R.drawable.orange_button)
        val isEnabled = styledAttributes.getBoolean(R.styleable.LoaderButton_android_enabled, true)
        val isLoading = styledAttributes.getBoolean(R.styleable.LoaderButton_isLoading, false)
        styledAttributes.recycle()

        contentView = LayoutInflater.from(context).inflate(R.layout.view_loader_button, this, true)
        contentView.findViewById<Button>(R.id.bButton).apply {
            this.gravity = gravity
            // The View constructor applies the frame's own android:background. Clearing it here
            // means only the inner button draws the background resource.
            this@LoaderButton.background = null
            this.setBackgroundResource(background)
            // A nonzero textPaddingStart requires the button's background to be a RippleDrawable.
            // Its first padding value is replaced, and the current top, end and bottom paddings
            // are kept.
            paddingStart.takeIf { it != 0 }?.also {
                this.background.run {
                    this as RippleDrawable

                    setPadding(
                        it,
                        topPadding,
                        endPadding,
                        bottomPadding
                    )
                }
            }
        }
        this.isEnabled = isEnabled
        this.setText(text.toString())
        // Swallow touches on the button while loading
        contentView.findViewById<Button>(R.id.bButton)
            .setOnTouchListener { _, _ -> this.loading }

        // This must come after setText. setLoading(true) clears the button's text, so the other
        // order would leave the text showing.
        setLoading(isLoading)
    }

    /**
     * Mirrors the enabled flag onto the inner button, since that button is the view that receives
     * touches.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        contentView.findViewById<Button>(R.id.bButton).isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // super stores the listener on the frame, and a wrapped copy goes on the inner button,
        // which receives the clicks. The button, not the frame, is the view passed to onClick.
        contentView.findViewById<Button>(R.id.bButton).setOnClickListener {
            // Clicks are ignored while loading
            if (loading.not()) {
                l?.onClick(it)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // BaseSavedState requires a non-null parent state, so EMPTY_STATE is used when super
        // returns null.
        return SavedState(super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE).also {
            it.buttonText = this@LoaderButton.buttonText
            it.isLoading = this@LoaderButton.isLoading
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            buttonText = state.buttonText
            // buttonText is restored first. That way setLoading(false) puts the saved label back,
            // and setLoading(true) keeps it stored while hidden.
            setLoading(state.isLoading)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Updates both the stored label and the visible text, so a later setLoading(false) shows this
     * value.
     */
    fun setText(value: String?) {
        this.buttonText = value
        contentView.findViewById<Button>(R.id.bButton).text = value
    }

    fun setLoading(value: Boolean) {
        loading = value
        when (value) {
            true -> {
                contentView.findViewById<Button>(R.id.bButton).apply {
                    // The visible text is captured only when no label is stored. A second
                    // setLoading(true), which sees empty text, therefore keeps the earlier label.
                    // For example, setText("Pay") followed by two setLoading(true) calls still
                    // restores "Pay".
                    buttonText = buttonText ?: text
                    // Inside apply this call resolves to the button's own setText. It clears only
                    // the visible text and leaves buttonText intact.
                    setText(null)
                }
                contentView.findViewById<View>(R.id.lLoader).apply {
                    visibility = View.VISIBLE
                }
            }
            false -> {
                contentView.findViewById<Button>(R.id.bButton).apply {
                    setText(buttonText)
                }
                contentView.findViewById<View>(R.id.lLoader).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The parcel holds one byte for the loading flag, followed by the label string. The Parcel
     * constructor reads them in the order writeToParcel writes them, so the two must change
     * together.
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
            out.writeByte(if (isLoading) 1.toByte() else 0.toByte())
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
}
