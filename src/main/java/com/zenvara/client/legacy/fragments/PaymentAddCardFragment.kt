/*
 * Collects a card number, expiry month and year, CVV and ZIP, checks each keystroke, and sends the
 * result through PaymentMethodsViewModel. onCreateView binds the views, and onViewCreated then
 * wires a per-field acceptance rule through setupInputField, along with the card-number callbacks,
 * the scan button and the save actions. Each accepted text change calls validateCard, which
 * rebuilds CardAddCreds from the current field text and enables save only when the view model
 * reports no errors. Focus moves forward and back along the order of the views list. Saving
 * disables the inputs and back navigation until the LiveData result arrives.
 */
package com.zenvara.client.legacy.fragments

import com.zenvara.client.core.ext.hideKeyboard
import com.zenvara.client.core.ext.showKeyboard
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.zenvara.client.PaymentActivity
import com.zenvara.client.R
import com.zenvara.client.core.ext.clearText
import com.zenvara.client.ext.configureStatusBar
import com.zenvara.client.core.ext.contentView
import com.zenvara.client.ext.setTypefaceRes
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.legacy.models.PaymentMethod
import com.zenvara.client.legacy.viewmodels.PaymentMethodsViewModel
import com.zenvara.client.views.BackspaceAwareEditText
import com.zenvara.client.views.CardNumberEditText
import com.zenvara.client.views.LoaderButton
import com.zenvara.client.views.Snackbar
import com.zenvara.client.views.TextInputListener
import com.google.android.material.appbar.AppBarLayout
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import kotlin.math.abs

class PaymentAddCardFragment : Fragment() {
  /**
   * Focus order for the helpers: card number, month, year, CVV, ZIP. It stays empty until the end
   * of onViewCreated.
   */
  private var views: List<View> = emptyList()
  private val paymentVM: PaymentMethodsViewModel by viewModel()
  private lateinit var cardNumberField: CardNumberEditText
  private lateinit var yearField: BackspaceAwareEditText
  private lateinit var monthField: BackspaceAwareEditText
  private lateinit var cvvField: BackspaceAwareEditText
  private lateinit var zipField: BackspaceAwareEditText
  private lateinit var saveButton: LoaderButton
  private lateinit var startScanButton: TextView
  private lateinit var errorView: TextView
  private lateinit var slashView: TextView
  private lateinit var offsetListener: AppBarLayout.OnOffsetChangedListener
  /**
   * Looked up in the hosting activity rather than the inflated layout, so it may be null and every
   * use is null-safe.
   */
  private var appBar: AppBarLayout? = null

  @SuppressLint("NewApi", "SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    offsetListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
      if (appBar.totalScrollRange == abs(verticalOffset)) {
        //When collapsed single offset callback
        appBar.elevation = 0f
        // The removal is posted instead of done at once, so the elevation change happens during
        // this single collapse callback and the listener then detaches.
        appBar.postDelayed({ appBar.removeOnOffsetChangedListener(offsetListener) }, 50)
      }
    }
    appBar?.addOnOffsetChangedListener(offsetListener)
    activity?.configureStatusBar(dark = true, bg = true)
    // Starts the card.io scanner without capturing an image and without its confirmation screen.
    // The result comes back in onActivityResult under MY_SCAN_REQUEST_CODE.
    startScanButton.setOnClickListener {
      val scanIntent = Intent(this@PaymentAddCardFragment.context, CardIOActivity::class.java)
      scanIntent.putExtra("io.card.payment.capturedCardImage", false)
      scanIntent.putExtra("io.card.payment.suppressConfirmation", true)
      startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE)
    }
    // The retry action of the error dialog calls addCard again with whatever the fields hold at
    // that moment.
    paymentVM.errorText.observe(viewLifecycleOwner) {
      (activity as PaymentActivity).showErrorDialog(it) { addCard() }
    }
    // Set only around the setText below. While it is true, the range check passes any digit that
    // reaches it, so the padded value is not rejected.
    var ignoreMonthInput = false
    setupInputField(monthField, { input, result ->
      if (!input.isDigit() || result.toIntOrNull() == null) {
        monthField.shake()
        return@setupInputField false
      }
      val inputInt = result.toInt()
      val inputChar = input.toString().toInt()
      //send initial zero to result text field if month number > 1
      if (!ignoreMonthInput && monthField.length() == 0 && !(inputChar in 0..1)) {
        ignoreMonthInput = true
        monthField.setText("0${inputChar}")
        ignoreMonthInput = false
        return@setupInputField false
      }
      //true if month is 1..12 or a single leading zero
      val isValid = ignoreMonthInput || (inputInt in 0..12 && (inputInt != 0 || result.length != 2))
      if (!isValid) monthField.shake()
      isValid
    }) {
      updateSlashColor(
        monthFieldLength = it.length,
        yearFieldLength = yearField.length()
      )
    }
    monthField.maxLength = 2
    // Two-digit year and one-based month, because Calendar.MONTH counts from zero. In March 2025
    // these are 25 and 3.
    val currentYearShort = Calendar.getInstance().get(Calendar.YEAR) - 2000
    val currentMonthShort = Calendar.getInstance().get(Calendar.MONTH) + 1
    setupInputField(yearField, { input, result ->
      if (!input.isDigit() || result.toShortOrNull() == null) {
        yearField.shake()
        return@setupInputField false
      }
      //get new text value
      val newYearValue = result.toInt()
      // A complete value must lie between the current year and fifty years ahead, 25..75 for 2025.
      val dateRangeYearValid = currentYearShort <= newYearValue && newYearValue <= currentYearShort + 50
      var isIntermediateTextValid = dateRangeYearValid
      //dynamic validate text for years from current to current + 50
      if (dateRangeYearValid.not() && result.length == 1) {
        //if user types exact correct first number year suffix
        isIntermediateTextValid = newYearValue <= (currentYearShort + 50) / 10 && currentYearShort / 10 <= newYearValue
      }
      // check equal year cases
      var inputIsValid = isIntermediateTextValid
      // When the year equals the current year, the month must not already have passed. An empty
      // month becomes 13 and passes. In March 2025, year "25" with month "02" is rejected and both
      // fields shake.
      if (newYearValue == currentYearShort) {
        //if input year == current year
        //check month input
        val monthValue = monthField.text.toString().toIntOrNull() ?: 13
        inputIsValid = monthValue >= currentMonthShort
        if (inputIsValid.not()) {
          yearField.shake()
          monthField.shake()
        }
      }
      if (inputIsValid.not()) {
        yearField.shake()
      }
      inputIsValid
    }) {
      updateSlashColor(
        monthFieldLength = monthField.length(),
        yearFieldLength = yearField.length()
      )
    }
    yearField.maxLength = 2
    // Starts from the UNKNOWN type's CVV length. onGotType replaces it once the card type is
    // detected.
    cvvField.maxLength = PaymentMethod.TYPE.UNKNOWN.cvvLength
    setupInputField(cvvField, { input, _ ->
      input.isDigit()
    })
    setupInputField(zipField, { input, _ ->
      input.isLetterOrDigit()
    }, {
      validateCard(cardNumberField.cardNum)
    })
    // Up to 19 letters or digits, as enforced by the acceptance check above.
    zipField.maxLength = 19
    zipField.setImeActionLabel("Save", EditorInfo.IME_ACTION_DONE)
    // Done submits only when save is enabled, but is consumed either way. Other actions return
    // false and get default handling.
    zipField.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
      Logger.debug(" $actionId")
      when (actionId) {
        EditorInfo.IME_ACTION_DONE -> {
          if (saveButton.isEnabled) {
            addCard()
          }
          return@setOnEditorActionListener true
        }
        else -> return@setOnEditorActionListener false
      }
    }
    saveButton.setDebouncedClickListener {
      addCard()
    }
    cardNumberField.cardInfoProvider = {
      paymentVM.detectCardType(it)
    }
    cardNumberField.cardIcoProvider = {
      paymentVM.getCardIconRes(it)
    }
    cardNumberField.onGotType = {
      cvvField.maxLength = it.cvvLength
      cvvField.setTypefaceRes(R.font.roboto_regular)
    }
    // Returns whether the number is valid. At the type's full length the error shows if the number
    // is invalid. One digit short, or empty, hides it. Other lengths leave it as it was: for a
    // 16-digit type an invalid number shows the error at 16 digits, and deleting one digit hides
    // it.
    cardNumberField.onCardInfoChanged = {
      val errors = validateCard(it)
      when {
        errors.type.numLength == it.length -> {
          errorView.visibility = if (!errors.isNumberValid()) View.VISIBLE else View.GONE
        }
        errors.type.numLength == it.length + 1 || it.isEmpty() -> {
          errorView.visibility = View.GONE
        }
      }
      errors.isNumberValid()
    }
    // While the number field animates open (true), the expiry, CVV and ZIP fields are GONE, so
    // findNextFocusView and findPreviousVisibleView skip them.
    cardNumberField.onViewAnimateSizeChange = {
      if (it) {
        hideCvvAndExpiryFields()
      } else {
        showCvvAndExpiryFields()
      }
    }
    cardNumberField.getNextFocusView = {
      findNextFocusView(it)
    }
    // This order drives both onFilled (forward) and backspace-at-start (backward) navigation.
    views = listOf(cardNumberField, monthField, yearField, cvvField, zipField)
    Logger.debug("views inited")

    // Delayed past the short animation time plus 50 ms, so the keyboard appears after the screen
    // transition.
    cardNumberField.editText.postDelayed({
      cardNumberField.editText.showKeyboard()
      cardNumberField.editText.requestFocus()
      Logger.debug("keyboard displayed")
    }, resources.getInteger(R.integer.short_animation_time).toLong() + 50)
  }

  override fun onPause() {
    cardNumberField.editText.hideKeyboard()
    super.onPause()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_payment_card_add, container, false)
    appBar = activity?.findViewById(R.id.appBar)
    saveButton = view.findViewById(R.id.bSave)
    startScanButton = view.findViewById(R.id.bStartScan)
    cvvField = view.findViewById(R.id.etCardCVV)
    monthField = view.findViewById(R.id.etCardDateMM)
    yearField = view.findViewById(R.id.etCardDateYY)
    cardNumberField = view.findViewById(R.id.etCardNumber)
    zipField = view.findViewById(R.id.etCardZIP)
    errorView = view.findViewById(R.id.tvError)
    slashView = view.findViewById(R.id.tvSlash)
    return view
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only card.io results with a scan payload are handled. The other fields are cleared so stale
    // expiry or CVV values do not mix with the scanned number, and focus then moves to the month
    // after a delay.
    if (requestCode == MY_SCAN_REQUEST_CODE && data != null && data.hasExtra("io.card.payment.scanResult")) {
      val scanResult: CreditCard? = data.getParcelableExtra("io.card.payment.scanResult")
      if (scanResult == null) {
        return
      }
      monthField.clearText()
      yearField.clearText()
      cvvField.clearText()
      zipField.clearText()
      setCardNumber(scanResult.cardNumber)
      monthField.postDelayed({
        monthField.showKeyboard()
        monthField.requestFocus()
      }, resources.getInteger(R.integer.short_animation_time) + 250L)
    }
  }

  /**
   * Adapts the lambdas to TextInputListener. acceptCheck sees the typed char and the text it would
   * produce, and false rejects it. Every change re-runs validateCard, a full field jumps forward,
   * and backspace in an empty position jumps back.
   */
  private fun setupInputField(
      field: BackspaceAwareEditText,
      acceptCheck: (input: Char, result: String) -> Boolean,
      onTextChange: ((result: String) -> Unit)? = null
  ) {
    field.inputListener = object : TextInputListener {
      override fun onBackspaceAtStart(): Boolean {
        val previousView = findPreviousVisibleView(field)
        // Returns false when no earlier visible view exists or the focus request fails.
        return previousView?.requestFocus() ?: false
      }

      override fun acceptChar(
          input: Char,
          result: String,
          editText: BackspaceAwareEditText
      ): Boolean {
        return acceptCheck.invoke(input, result)
      }

      override fun onTextChanged(text: String, editText: BackspaceAwareEditText) {
        onTextChange?.invoke(text)
        validateCard(cardNumberField.cardNum)
      }

      override fun onFilled() {
        field.setSelection(field.text.length)
        findNextFocusView(field).requestFocus()
      }
    }
    field.setTypefaceRes(R.font.roboto_regular)
  }

  // Walks back from the view before the given one to the first view
  private fun findPreviousVisibleView(field: View): View? {
    val views = views
    // The index is clamped to 0, so the first field returns itself if it is visible. A view not in
    // the list (index -1) also starts at 0.
    var index = views.indexOf(field) - 1
    if (index < 0) index = 0
    Logger.debug("$index ")
    for (i in index downTo 0) {
      if (views[i].visibility == View.VISIBLE) {
        return views[i]
      }
    }
    return null
  }

  private fun updateSlashColor(monthFieldLength: Int, yearFieldLength: Int) {
    // The slash turns black once month and year together hold at least two characters, e.g. month
    // "1" and year "2".
    if (monthFieldLength + yearFieldLength >= 2) {
      slashView.setTextColorRes(R.color.black)
    } else {
      slashView.setTextColorRes(R.color.mid_grey)
    }
  }

  private fun setCardNumber(number: String?) {
    cardNumberField.setCardNumber(number ?: "")
  }

  /**
   * true exits and false restores the form. A null value matches neither branch, so the inputs
   * stay disabled until a later value arrives.
   */
  private fun addCard() {
    showSavingState()
    cardNumberField.hideKeyboard()
    paymentVM.addCard(buildCardParams())
        .observe(viewLifecycleOwner, Observer {
          if (it == true) {
            showCardAddedAndExit()
          } else if (it == false) {
            resetFormState()
          }
        })
  }

  private fun showCardAddedAndExit() {
    val snackbar = Snackbar(activity as FragmentActivity, R.string.payment_card_added)
    // The snackbar is posted on the activity's content view, not the fragment's, because the back
    // press below removes this screen.
    activity?.contentView?.postDelayed({ snackbar.show() }
        , resources.getInteger(R.integer.short_animation_time) + 50L)
    resetFormState()
    (this.activity as? ComponentActivity)?.onBackPressed()
  }

  /**
   * Undoes showSavingState field by field, including re-enabling back navigation in
   * PaymentActivity.
   */
  private fun resetFormState() {
    startScanButton.isEnabled = true
    yearField.isEnabled = true
    cardNumberField.isEnabled = true
    monthField.isEnabled = true
    cvvField.isEnabled = true
    zipField.isEnabled = true
    (activity as PaymentActivity).setBackDisabled(false)
    saveButton.setLoading(false)
  }

  /**
   * Locks every input and back navigation so the submitted values cannot change while the request
   * runs.
   */
  private fun showSavingState() {
    startScanButton.isEnabled = false
    cardNumberField.isEnabled = false
    yearField.isEnabled = false
    monthField.isEnabled = false
    cvvField.isEnabled = false
    zipField.isEnabled = false
    (activity as PaymentActivity).setBackDisabled(true)
    saveButton.setLoading(true)
  }

  private fun hideCvvAndExpiryFields() {
    cvvField.visibility = View.GONE
    zipField.visibility = View.GONE
    monthField.visibility = View.GONE
    slashView.visibility = View.GONE
    yearField.visibility = View.GONE
  }

  private fun showCvvAndExpiryFields() {
    cvvField.visibility = View.VISIBLE
    zipField.visibility = View.VISIBLE
    monthField.visibility = View.VISIBLE
    slashView.visibility = View.VISIBLE
    yearField.visibility = View.VISIBLE
  }

  // First visible, not yet filled field from the given view on; falls back to the last view
  private fun findNextFocusView(startView: View): View {
    val views = views
    val last = views.last()
    // The search starts at startView itself, so a visible, unfilled start field is returned.
    // Entries that are not BackspaceAwareEditText are skipped. After month "12" fills its
    // maxLength of 2, an empty year is chosen next; if every field is filled, the last view (ZIP)
    // is returned.
    var nextIndex = views.indexOf(startView)
    if (nextIndex == -1) {
      nextIndex = 0
    }
    if (nextIndex < views.size) {
      do {
        val nextIndexCopy = nextIndex
        nextIndex += 1
        val field = views[nextIndexCopy] as? BackspaceAwareEditText
        if (field != null && field.visibility == View.VISIBLE && field.maxLength != field.length()) {
          return field
        }
      } while (nextIndex < views.size)
    }
    return last
  }


  /**
   * The number is passed in separately because onCardInfoChanged calls this with the newest
   * number. Save is enabled only when hasErrors is false.
   */
  fun validateCard(cardNumber: String): PaymentMethodsViewModel.CardErrors {
    val errors = paymentVM.validateCreds(buildCardParams(cardNumber))
    Logger.debug("card errors %s", errors)
    saveButton.isEnabled = errors.hasErrors().not()
    return errors
  }

  private fun buildCardParams(cardNumber: String? = null): PaymentMethodsViewModel.CardAddCreds {
    val monthValue = monthField.text.toString()
    // Blank month or year becomes 0. Non-blank text is parsed directly, relying on the digit-only
    // acceptance checks.
    val month = if (monthValue.isBlank()) 0 else monthValue.toInt()
    val yearValue = yearField.text.toString()
    val year = if (yearValue.isBlank()) 0 else yearValue.toInt()
    val num = cardNumber ?: cardNumberField.cardNum
    val cvv = cvvField.text.toString()
    val zip = zipField.text.toString()
    return PaymentMethodsViewModel.CardAddCreds(numArg = num, monthArg = month, yearArg = year, cvvArg = cvv, zipArg = zip)
  }

  /**
   * Re-enables back navigation in case the fragment is destroyed mid-save.
   */
  override fun onDestroy() {
    super.onDestroy()
    (activity as PaymentActivity).setBackDisabled(false)
  }

  companion object {
    /**
     * Matched in onActivityResult to recognise the card.io scan result.
     */
    private const val MY_SCAN_REQUEST_CODE = 1001
  }
}
