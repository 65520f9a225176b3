/*
 * An EditText that draws a fixed label string on its first line, either in front of the typed text
 * (gravity 0) or right after it (gravity 1). The XML constructor reads the label, padding, gravity
 * and hint flag. onFinishInflate must run before the first draw, because it records the base
 * paddings and creates the paint and rects that onDraw uses. Each onDraw first resets the padding
 * from those base values to reserve room for the label, lets the superclass draw the text, then
 * paints the label on top. Label, gravity and padding survive state restoration through
 * SavedState.
 */
package com.zenvara.client.views.tips

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zenvara.client.StyleableResources

class LabelledEditText : AppCompatEditText {

	private lateinit var textPaint: TextPaint

	/**
	 * These hold the paddings from before any onDraw changed them, so each draw starts from the
	 * same values instead of adding to the last change.
	 */
	private var paddingTopBase = 0
	private var paddingBottomBase = 0
	private var paddingRightBase = 0

	private lateinit var labelSize: Rect

	private lateinit var drawingRect: Rect

	/**
	 * This initializer runs right after the superclass constructor, so it holds the left padding
	 * set in XML, and the setPadding calls in onDraw never change it.
	 */
	private var labelStartPadding = paddingLeft

	var label: String? = null

	private var labelPadding: Int = 0

	private var labelGravity = 0

	private var displayLabelHint = false

	/**
	 * This constructor reads no attributes, so label must be assigned before the first draw.
	 */
	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

		// If the NullPointerException is caught, every label attribute keeps its default.
		val a: TypedArray? = try {
			context.theme.obtainStyledAttributes(attrs, StyleableResources.LabelledEditText, 0, 0)
		} catch (nullPointerException: NullPointerException) {
			nullPointerException.printStackTrace()
			null
		}

		if (a != null) {
			label = a.getString(StyleableResources.LabelledEditText_label)
			labelPadding =
				a.getDimensionPixelSize(StyleableResources.LabelledEditText_labelPadding, 0)
			labelGravity = a.getInt(StyleableResources.LabelledEditText_labelGravity, 0)
			displayLabelHint =
				a.getBoolean(StyleableResources.LabelledEditText_displayLabelHint, false)
			a.recycle()
		}
	}

	override fun onDraw(canvas: Canvas) {
		val label = label!!

		// labelSize.left can be a small non-zero offset from the drawing origin, which is why the
		// padding and x formulas add or subtract it.
		textPaint.getTextBounds(label, 0, label.length, labelSize)

		// The label shows whenever there is text, or even with empty text when displayLabelHint is
		// set.
		var displayLabel = !TextUtils.isEmpty(text) || displayLabelHint

		if (displayLabel) {
			// For example, with labelStartPadding 16, labelSize.left 1, label width 40 and
			// labelPadding 8, gravity 0 gives a left padding of 65. Gravity values other than 0 or
			// 1 leave the padding unchanged.
			when (labelGravity) {
				// label in front of the text
				0 -> setPadding(
					labelStartPadding + labelSize.left + labelSize.width() + labelPadding,
					paddingTopBase,
					paddingRightBase,
					paddingBottomBase
				)
				// label right after the text
				1 -> setPadding(
					labelStartPadding,
					paddingTopBase,
					paddingRightBase + labelPadding + labelSize.width(),
					paddingBottomBase
				)
			}
		} else {
			setPadding(labelStartPadding, paddingTopBase, paddingRightBase, paddingBottomBase)
		}
		super.onDraw(canvas)

		if (displayLabel) {
			// Need to do our drawing after super
			// so the label appears on top
			val line0Baseline = getLineBounds(0, null)
			// The whole text is measured as one run, even when it wraps.
			val textWidth = paint.measureText(text!!.toString())
			var labelX: Float
			var horizontalGravity: Int
			when (labelGravity) {
				0 -> {
					getDrawingRect(drawingRect)
					// The relative mask keeps the START and END bits, so both END and RIGHT reach
					// the right-aligned branch.
					horizontalGravity = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
					when (horizontalGravity) {
						Gravity.END, Gravity.RIGHT -> {
							// For example, with drawingRect.right 500, textWidth 100, labelPadding
							// 8, label width 40 and paddingRightBase 16, labelX is 336. This
							// branch draws with the view's own paint, while gravity 1 uses
							// textPaint.
							labelX =
								drawingRect.right - textWidth - labelPadding - labelSize.width() - paddingRightBase
							canvas.drawText(
								label,
								labelX,
								line0Baseline.toFloat(),
								paint
							)
						}
						else -> {
							canvas.drawText(
								label,
								labelStartPadding.toFloat(),
								line0Baseline.toFloat(),
								paint
							)
						}
					}
				}
				1 -> {
					getDrawingRect(drawingRect)
					horizontalGravity = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
					when (horizontalGravity) {
						Gravity.END, Gravity.RIGHT -> {
							// For example, with drawingRect.right 500, paddingRightBase 16 and
							// labelSize.right 41, labelX is 443, inside the extra right padding.
							labelX = (drawingRect.right - paddingRightBase - labelSize.right).toFloat()
							canvas.drawText(
								label,
								labelX,
								line0Baseline.toFloat(),
								textPaint
							)
						}
						else -> {
							// With labelStartPadding 16, textWidth 100, labelPadding 8
							// and labelSize.left 1, labelX is 123.
							labelX = (labelStartPadding + textWidth + labelPadding
									- labelSize.left)
							canvas.drawText(
								label,
								labelX,
								line0Baseline.toFloat(),
								textPaint
							)
						}
					}
				}
			}
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// textPaint copies the paint and text color as they are at inflation, so later color
		// changes don't reach labels drawn with it.
		textPaint = TextPaint(paint)
		textPaint.color = currentTextColor

		paddingTopBase = paddingTop
		paddingBottomBase = paddingBottom
		paddingRightBase = paddingRight

		labelSize = Rect()
		drawingRect = Rect()
	}

	override fun onRestoreInstanceState(state: Parcelable) {
		// States that did not come from this class go straight to the superclass.
		if (state !is SavedState) {
			super.onRestoreInstanceState(state)
			return
		}

		super.onRestoreInstanceState(state.superState)

		this.label = state.label
		this.labelGravity = state.labelGravity
		this.labelPadding = state.labelPadding
	}

	override fun onSaveInstanceState(): Parcelable {
		val superState = super.onSaveInstanceState()!!

		val savedState = SavedState(superState)
		savedState.label = label
		savedState.labelGravity = labelGravity
		savedState.labelPadding = labelPadding

		return savedState
	}

	/**
	 * The parcel constructor must read fields in the same order writeToParcel writes them:
	 * padding, then gravity, then label.
	 */
	private class SavedState : View.BaseSavedState {

		var label: String? = null
		var labelGravity: Int = 0
		var labelPadding: Int = 0

		constructor(superState: Parcelable) : super(superState)

		private constructor(input: Parcel) : super(input) {
			this.labelPadding = input.readInt()
			this.labelGravity = input.readInt()
			this.label = input.readString()
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			super.writeToParcel(dest, flags)
			dest.writeInt(labelPadding)
			dest.writeInt(labelGravity)
			dest.writeString(label)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object {

			@JvmField
			val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
				override fun createFromParcel(`in`: Parcel): SavedState {
					return SavedState(`in`)
				}

				override fun newArray(size: Int): Array<SavedState?> {
					return arrayOfNulls(size)
				}
			}
		}
	}

	companion object
}
