/*
 * Card number field that formats its input with a digit mask and asks callbacks for the card type
 * and whether the digits are valid. Once a complete, valid number is entered, it slides the text
 * by the width of everything before the last group and moves focus onward. The masked-text
 * listener's onTextChanged drives the flow: it calls updateCardType, then calcAnimateMargin, then
 * shrink or expand. The state expanded, rawCardNumber and animateMarginPx is shared across these
 * steps.
 */
package com.zenvara.client.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenvara.client.R
import com.zenvara.client.ext.onFinished
import com.zenvara.client.ext.setTypefaceRes
import com.zenvara.client.legacy.models.PaymentMethod
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import logging.Logger
import p2.AnimationBuilder

/**
 *
 * Card number input whose mask follows the card type (16-, 15- or 14-digit numbers)
 * and whose icon shows the detected card type.
 *
 * When a complete and valid number is entered, the field slides so that only the last
 * group of digits stays visible; changing the number slides it back.
 * */
@SuppressLint("NewApi")
class CardNumberEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Digit count of the mask currently applied. Because it starts at 0, the first detected type
     * installs its mask unless that type's numLength is 0.
     */
    private var cardNumLength: Int = 0
    private val etCardNUmber: BackspaceAwareEditText
    val editText: EditText
        get() = etCardNUmber

    private val cardTypeIcon: ImageView
    private var settingCardNumber = false

    private var animateMarginPx = 0

    // false while the field is shrunk to its last group of digits
    private var expanded = true
    /**
     * Digits from the previous text change, used to spot edits to a shrunk number and a whole
     * number arriving at once.
     */
    private var rawCardNumber = ""

    lateinit var listener: MaskedTextChangedListener

    init {
        LayoutInflater.from(context).inflate(R.layout.view_card_number_edit_text, this, true)
        etCardNUmber = findViewById(R.id.etCardNUmber)
        cardTypeIcon = findViewById(R.id.ivCardTypeIco)

        etCardNUmber.setTypefaceRes(R.font.roboto_regular)
        listener = MaskedTextChangedListener.installOn(
            etCardNUmber,
            "[0000] [0000] [0000] [0000]",
            autocomplete = false,
            valueListener = object : MaskedTextChangedListener.ValueListener {
                private var shouldAnimate = false
                override fun onTextChanged(complete: Boolean, extractedValue: String, formattedValue: String) {
                    val isValidCardOperatorNumber = onCardInfoChanged.invoke(extractedValue)
                    // True only when the text goes from empty straight to complete, as when
                    // setCardNumber clears the field and then fills it.
                    shouldAnimate = complete && rawCardNumber.isEmpty()
                    //if 4 sim are less than this - check raw number for has a card brand
                    if(extractedValue.length < 5 || settingCardNumber || shouldAnimate)
                        updateCardType(extractedValue)

                    //animation of view switch
                    if (complete && expanded && isValidCardOperatorNumber) {
                        //get text size - animate transition on final of el!!!!!

                        val extractor = Mask
                            .getOrCreate(listener.primaryFormat, listener.affineFormats)
                        // Re-applies the current mask to the field text to get the formatted
                        // string whose pixel widths set the slide distance.
                        val parse = extractor.apply(
                            CaretString(
                                etCardNUmber.text.toString(),
                                0,
                                CaretString.CaretGravity.FORWARD(false)
                            )
                        )
                        .formattedText.string
                        val paint = etCardNUmber.paint
                        calcAnimateMargin(parse, paint)

                        // For a number set in code, the slide waits 350 ms after the text is
                        // replaced.
                        if (settingCardNumber)
                            postDelayed({ shrink() }, 350)
                        else
                            shrink()
                    } else if (!expanded && !extractedValue.contentEquals(rawCardNumber))
                        // The digits differ from the shrunk number, so the field slides back by
                        // the offset it moved.
                        expand()

                    rawCardNumber = extractedValue
                    if (complete && isValidCardOperatorNumber)
                        getNextFocusView.invoke(this@CardNumberEditText).requestFocus()
                }
            }
        )

        // While shrunk, the caret is pinned to the end of the text, next to the visible last
        // group.
        etCardNUmber.selectionChangedListener = { selStart, _ ->
            if (!expanded && selStart != etCardNUmber.text?.length)
                etCardNUmber.setSelection(etCardNUmber.text!!.length)
        }
    }

    /**
     * With the default onCardInfoChanged returning false, the field never shrinks or moves focus,
     * and the default getNextFocusView returns this view itself.
     */
    var getNextFocusView: (CardNumberEditText) -> View = { this }
    var onCardInfoChanged: (String) -> Boolean = { false }
    var cardIcoProvider: (PaymentMethod.TYPE) -> Int = { 0 }
    var cardInfoProvider: (String) -> PaymentMethod.TYPE = { PaymentMethod.TYPE.UNKNOWN }
    var onGotType: (PaymentMethod.TYPE) -> Unit = {}
    var onViewAnimateSizeChange: (Boolean) -> Unit = {}


    val cardNum: String
        get() = etCardNUmber.text.toString().replace(" ", "", true)


    /**
     * Clearing first leaves rawCardNumber empty, so the full number then triggers type detection.
     * The flag is set only while both setText calls run.
     */
    fun setCardNumber(cardNumber: String) {
        settingCardNumber = true
        listener.setText("")
        listener.setText(cardNumber, etCardNUmber)
        settingCardNumber = false
    }

    /**
     * For "4111 1111 1111 1111", the last space is at index 14, so startIndex is 19 - 14 - 1 = 4
     * and substr is "1111". The offset is the width of all 19 characters minus the width of those
     * four. With no space, substr is the whole string and the offset is 0.
     */
    private fun calcAnimateMargin(str: String, paint: Paint) {
        Logger.log("calcAnimateMargin ${str.length}")
        val indexOfLastSpace = str.lastIndexOf(' ', str.length)
        val startIndex = str.length - indexOfLastSpace - 1
        val substr = str.substring(str.length - startIndex, str.length)

        val floatArray = FloatArray(substr.length)
        paint.getTextWidths(substr, floatArray)
        val endMargin = floatArray.sum()

        val floatArrayAll = FloatArray(str.length)
        paint.getTextWidths(str, floatArrayAll)
        val allMargin = floatArrayAll.sum()

        animateMarginPx = (allMargin - endMargin).toInt()
    }

    /**
     * Reverses shrink with +animateMarginPx. expanded flips at once, but clickability returns only
     * when the animation ends.
     */
    private fun expand() {

        val animator = AnimationBuilder()
            .withInterpolator(AccelerateDecelerateInterpolator())
            .withDuration(150)
        animator.target(etCardNUmber)
            .marginBy(animateMarginPx)
            .onFinished {
                etCardNUmber.isClickable = true
            }
        animator.start()
        expanded = true
        onViewAnimateSizeChange(true)
    }

    /**
     * expanded becomes false before the 100 ms animation ends, so the next text change already
     * treats the field as shrunk.
     */
    private fun shrink() {

        val animator = AnimationBuilder()
            .withInterpolator(AccelerateDecelerateInterpolator())
            .withDuration(100)
        animator.target(etCardNUmber)
            .marginBy(0-animateMarginPx)
            .onFinished {
                etCardNUmber.isClickable = false
            }
        animator.start()
        expanded = false
        onViewAnimateSizeChange(false)
    }

    /**
     * Unknown types are ignored unless the input is empty, so clearing the field still applies the
     * icon and mask for whatever type the provider returns for "".
     */
    private fun updateCardType(extractedValue: String) {
        val cardTypeByNum = cardInfoProvider.invoke(extractedValue)
        if(cardTypeByNum != PaymentMethod.TYPE.UNKNOWN || extractedValue.isEmpty()) {
            onGotType.invoke(cardTypeByNum)
            val providerItemId = cardIcoProvider.invoke(cardTypeByNum)
            cardTypeIcon.setImageResource(providerItemId)

            // Mask and hint change only when the digit count changes; for example, 16 to 15
            // installs "[0000] [000000] [00000]". Any length other than 15 or 14 falls back to the
            // 16-digit mask.
            if (cardTypeByNum.numLength != cardNumLength) {
                when (cardTypeByNum.numLength) {
                    16 -> {
                        listener.primaryFormat = "[0000] [0000] [0000] [0000]"
                        etCardNUmber.setHint(R.string.payment_card_hint_number_common)
                    }
                    15 -> {
                        listener.primaryFormat = "[0000] [000000] [00000]"
                        etCardNUmber.setHint(R.string.payment_card_hint_number_amex)
                    }
                    14 -> {
                        listener.primaryFormat = "[0000] [0000] [0000] [00]"
                        etCardNUmber.setHint(R.string.payment_card_hint_number_diners)
                    }
                    else -> {
                        listener.primaryFormat = "[0000] [0000] [0000] [0000]"
                        etCardNUmber.setHint(R.string.payment_card_hint_number_common)
                    }
                }
                etCardNUmber.setTypefaceRes(R.font.roboto_regular)
                cardNumLength = cardTypeByNum.numLength
            }
        }
    }
}
