/*
 * Runs the add-card screen as a Compose UI inside a ComposeView, where the user types or scans a
 * card number, expiry month and year, CVV and ZIP. Every edit is forwarded to PaymentAddCardVM,
 * and each field then shows the text held in its uiState. Focus moves between fields through
 * request flags in CardAddUIState, which SideEffect blocks pass to FocusRequesters. A complete,
 * valid number animates aside to reveal the expiry/CVV/ZIP row. onCreate wires error dialogs,
 * network retry and the scanner result, and onViewCreated leaves the screen once
 * isPaymentCardAdded emits true.
 */
package com.zenvara.client.features.wallet.add_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.ColorResources
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.wallet.add_card.models.CardAddUIState
import com.zenvara.client.features.wallet.add_card.models.ScanCardContract
import com.zenvara.client.features.wallet.add_card.utils.CreditCardMaskTransformation
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.CreditCardTextField
import com.zenvara.client.shared.compose.widgets.PaymentTextField
import com.zenvara.client.shared.compose.widgets.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds no form data of its own: field values, errors and focus flags come from paymentVM, and
 * only layout and animation values live in remembered Compose state.
 */
class WalletAddCardFragment : Fragment() {

    /**
     * Comes from Koin's viewModel delegate, so it is scoped to this fragment; the composables
     * below call its methods directly instead of receiving them as parameters.
     */
    val paymentVM: PaymentAddCardVM by viewModel()

    /**
     * lateinit because it is assigned in onCreate, and it is only launched later from the scan
     * chip.
     */
    private lateinit var cardScanLauncher: ActivityResultLauncher<Any>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Shows the three error streams through the shared handler; the retry lambda runs
        // onNoInternetRetry in a coroutine in lifecycleScope, so the work is cancelled if the
        // fragment is destroyed.
        handleNetworkIssues(
            paymentVM.noInternetConnection,
            paymentVM.errorMessage,
            paymentVM.serverError,
            this,
            requireContext(),
            childFragmentManager
        ) {
            lifecycleScope.launch {
                paymentVM.onNoInternetRetry()
            }
        }

        // Registered in onCreate because the Activity Result API does not allow registration after
        // the fragment is created; a null result is ignored and a non-null card goes to
        // onCardScanResult.
        cardScanLauncher = registerForActivityResult(ScanCardContract()) { cardData ->
            cardData?.let { paymentVM.onCardScanResult(it) }
        }

        // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts on
        // return, so no dialog is shown to a stopped fragment; empty messages are skipped.
        paymentVM.addMethodError.flowWithLifecycle(
            lifecycle
        ).filterNot { it.isEmpty() }.onEach {
            // The view model is told the message was consumed before the dialog is built and
            // shown.
            paymentVM.errorConsumed()
            val dialog = GenericDialog.newInstance(
                title = "",
                text = it,
                leftButton = null,
                rightButton = getString(StringResources2.ok),
                cancelable = true
            )
                .withOnKeyListener { _, _ -> }

            dialog.show(childFragmentManager, null)
        }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only true emissions pass the filter, so a false value never leaves the screen.
        paymentVM.isPaymentCardAdded.flowWithLifecycle(lifecycle)
            .filter { it }
            .onEach {
                onCardAdded()
            }
            .launchIn(lifecycleScope)
    }

    internal fun onCardAdded() {
        Snackbar(requireContext(), StringResources2.payment__method_added).show()
        // With entries on the parent back stack, pops back to the wallet destination and keeps it
        // (inclusive is false); otherwise a back press is dispatched to the activity, which does
        // nothing when the fragment has no activity.
        if (parentFragmentManager.backStackEntryCount > 0) {
            findNavController().popBackStack(
                ResourceIds.wallet,
                false
            )
        } else {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            // The composition is disposed when the fragment's own lifecycle is destroyed, not when
            // its view is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@WalletAddCardFragment))
            setContent {
                AppTheme {
                    // Both flows are read as Compose state, so each view model update recomposes
                    // ContentUI and BottomContentUI.
                    val state by paymentVM.uiState.collectAsState()
                    val isLoading by paymentVM.isLoading.collectAsState()
                    // BottomContentUI aligns itself to the bottom of this Box, so it overlays the
                    // form rather than following it.
                    Box(modifier = Modifier.fillMaxSize()) {
                        ContentUI(
                            state = state,
                            isLoading = isLoading
                        )
                        BottomContentUI(
                            state = state,
                            isLoading = isLoading
                        )
                    }
                }
            }
        }
    }

    /**
     * Declared as a BoxScope extension so align(Alignment.BottomCenter) can pin the hint and save
     * button to the bottom of the screen.
     */
    @Composable
    fun BoxScope.BottomContentUI(
        state: CardAddUIState,
        isLoading: Boolean
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Text(
                text = stringResource(StringResources2.payment__hold_to_check),
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        top = 22.dp,
                        end = 12.dp,
                        bottom = 30.dp
                    )
                    .weight(1f),
                color = colorResource(ColorResources.grey),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
                style = MaterialTheme.typography.caption
            )

            val keyboardController = LocalSoftwareKeyboardController.current
            // Save is enabled only when the error holder reports no errors and no request is
            // running.
            val isEnabled = !state.errors.hasErrors() && !isLoading
            // The click hides the soft keyboard first and then asks the view model to submit; the
            // outcome comes back through isPaymentCardAdded or addMethodError.
            PrimaryButton(
                modifier = Modifier
                    .padding(top = 16.dp, end = 20.dp, bottom = 24.dp)
                    .size(width = 120.dp, height = 48.dp),
                onClick = {
                    keyboardController?.hide()
                    paymentVM.addCard()
                },
                text = stringResource(StringResources2.payment__add_method_save),
                enabled = isEnabled,
                isLoading = isLoading,
                shape = MaterialTheme.shapes.medium
            )
        }
    }

    @Composable
    fun ContentUI(
        state: CardAddUIState,
        isLoading: Boolean
    ) {
        Column {
            Box {
                val focusManager = LocalFocusManager.current
                // Decides whether the expiry/CVV/ZIP row is composed; only the animation's
                // finishedListener sets it, so the row appears after the slide ends and disappears
                // after the slide back.
                var isCVVVisible by remember { mutableStateOf(false) }
                // The slide target: true keeps the number at x = 0, false moves it left.
                var isFullVisible by remember { mutableStateOf(true) }
                // Width in pixels of the card number field, refreshed from onGloballyPositioned on
                // each layout.
                var shift by remember { mutableStateOf(0) }
                // Once the number is complete it slides left to make room for the expiry/CVV/ZIP block
                val targetOffset = if (isFullVisible) {
                    Offset(0f, 0f)
                } else {
                    // shift is in pixels; multiplied by cardNumberShiftRatio and converted through
                    // the density it becomes a dp count that is then negated. With shift 600,
                    // ratio 0.5 and density 3, 300 px become 100 dp, so the target is x = -100.
                    Offset(
                        -with(LocalDensity.current) { (shift * state.cardNumberShiftRatio).toDp().value },
                        0f
                    )
                }
                // Moves linearly to the target over 250 ms; when it settles, a non-zero x shows
                // the row and x = 0 hides it.
                val offset by animateOffsetAsState(
                    targetValue = targetOffset,
                    animationSpec = tween(250, easing = LinearEasing),
                    finishedListener = { isCVVVisible = it.x != 0f }
                )
                // The change callback forwards the text first, then checks the captured state. A
                // full-length number with numberValid collapses the field, and one digit short
                // expands it. With cardNumberLength 16, the 16th digit collapses the field and
                // deleting back to 15 expands it; other lengths keep the current target. Validity
                // is read from this composition's state, so CardTextFieldUI replays the number
                // once a recomposition shows it complete.
                CardTextFieldUI(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .offset(x = offset.x.dp, y = offset.y.dp),
                    isLoading = isLoading,
                    state = state,
                    onCardNumberChange = {
                        paymentVM.onCardNumberChange(it)
                        if (it.length == state.cardNumberLength && state.errors.numberValid) {
                            isFullVisible = false
                        } else if (it.length == state.cardNumberLength - 1) {
                            isFullVisible = true
                        }
                    },
                    onGloballyPositioned = { coordinates ->
                        shift = coordinates.size.width
                    },
                    onNext = { paymentVM.setMonthFocus() }
                )
                if (isCVVVisible) {
                    // Keyed on Unit, so it runs once each time the row enters composition, moving
                    // focus to the month field after the slide.
                    LaunchedEffect(Unit) {
                        paymentVM.setMonthFocus()
                    }
                    // Aligned to the end, then pushed right by the number field's width plus 16
                    // dp; the second offset adds the same animated x, so the row moves in step
                    // with the number.
                    CardInfoBlock(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .offset(x = with(LocalDensity.current) { shift.toDp() } + 16.dp)
                            .offset(x = offset.x.dp),
                        focusManager = focusManager,
                        state = state,
                        isLoading = isLoading,
                        onCardMonthChange = {
                            paymentVM.onCardMonthChange(it)
                        },
                        onCardYearChange = {
                            paymentVM.onCardYearChange(it)
                        },
                        onCardCVVChange = {
                            paymentVM.onCardCVVChange(it)
                        },
                        onCardZIPChange = {
                            paymentVM.onCardZIPChange(it)
                        }
                    )
                }
            }
            // The wrong-number message appears only once the number has the length of its detected
            // type and still fails validation, so partial input shows no error.
            if (state.errors.type.numLength == state.cardNumber.length && !state.errors.numberValid) {
                Text(
                    text = stringResource(StringResources2.payment__card_error_wrong_number),
                    modifier = Modifier.padding(start = 60.dp),
                    color = colorResource(ColorResources.red),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp,
                    style = MaterialTheme.typography.caption
                )
            }
            // The scan chip is disabled while loading; launch passes a new Any() because the
            // launcher's input type is Any.
            Text(
                text = stringResource(StringResources2.payment__scan),
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp)
                    .background(
                        color = colorResource(ColorResources.light_grey_c),
                        shape = MaterialTheme.shapes.medium
                    )
                    .clip(MaterialTheme.shapes.medium)
                    .clickableSingle(enabled = !isLoading) { cardScanLauncher.launch(Any()) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }

    /**
     * Lays out month, slash, year, CVV and ZIP in one 64 dp row; each Next action hands focus to
     * the following field through the view model's focus setters.
     */
    @Composable
    private fun CardInfoBlock(
        modifier: Modifier = Modifier,
        focusManager: FocusManager,
        state: CardAddUIState,
        isLoading: Boolean,
        onCardMonthChange: (String) -> Unit,
        onCardYearChange: (String) -> Unit,
        onCardCVVChange: (String) -> Unit,
        onCardZIPChange: (String) -> Unit
    ) {
        Row(
            modifier = modifier
                .height(64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val coroutineScope = rememberCoroutineScope()
            var isBlackSlashColor by remember { mutableStateOf(false) }
            // The slash turns bold black once a year is entered. Because this line resets the flag
            // from cardYear on every recomposition, the true set by the month's onNext lasts only
            // until the next recomposition.
            isBlackSlashColor = state.cardYear.isNotEmpty()
            // onKeyEvent returns false here and in the other fields, so every key event stays with
            // the field itself.
            CardMonth(
                coroutineScope = coroutineScope,
                isLoading = isLoading,
                state = state,
                onCardMonthChange = onCardMonthChange,
                onNext = {
                    paymentVM.setYearFocus()
                    isBlackSlashColor = true
                },
                onKeyEvent = { false }
            )
            Text(
                text = "/",
                color = colorResource(
                    if (isBlackSlashColor) ColorResources.black else ColorResources.mid_grey
                ),
                fontWeight = if (isBlackSlashColor) FontWeight.Black else FontWeight.Normal,
                style = MaterialTheme.typography.h6
            )
            CardYear(
                coroutineScope = coroutineScope,
                isLoading = isLoading,
                state = state,
                onCardYearChange = {
                    onCardYearChange(it)
                    isBlackSlashColor = it.isNotEmpty()
                },
                onKeyEvent = { false },
                onNext = { paymentVM.setCVVFocus() }
            )
            Spacer(modifier = Modifier.width(16.dp))
            CardCVV(
                isLoading = isLoading,
                state = state,
                onCardCVVChange = onCardCVVChange,
                onKeyEvent = { false },
                onNext = { paymentVM.setZipFocus() }
            )
            Spacer(modifier = Modifier.width(16.dp))
            CardZIP(
                focusManager = focusManager,
                isLoading = isLoading,
                state = state,
                onCardZIPChange = onCardZIPChange
            )
        }
    }

    @Composable
    private fun CardTextFieldUI(
        modifier: Modifier = Modifier,
        isLoading: Boolean,
        state: CardAddUIState,
        onCardNumberChange: (String) -> Unit,
        onGloballyPositioned: (LayoutCoordinates) -> Unit,
        onNext: () -> Unit
    ) {
        // Used by the SideEffect at the end whenever requestCardNumberFocus is set.
        val cardFocusRequester = remember { FocusRequester() }
        var cardNumberValue by remember {
            mutableStateOf(
                TextFieldValue(state.cardNumber, TextRange(state.cardNumber.length))
            )
        }
        // The local TextFieldValue supplies only its non-text parts, such as the composition
        // range. Text always comes from state and the caret is forced to the end, so editing
        // mid-number still leaves the caret after the last character.
        val value = cardNumberValue.copy(
            text = state.cardNumber,
            selection = TextRange(state.cardNumber.length)
        )
        // Keyed on completeness, so it runs on first composition and each time completeness flips.
        // When the number is complete it replays it through onCardNumberChange, so ContentUI
        // rechecks validity against the new state, including for a scanned number that arrives
        // without typing.
        LaunchedEffect(state.cardNumber.length == state.cardNumberLength) {
            if (state.cardNumber.length == state.cardNumberLength) {
                onCardNumberChange(state.cardNumber)
            }
        }
        Box(
            modifier = Modifier.height(64.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The 60 dp start padding leaves a gutter for the vendor icon box drawn after it in
            // the same Box.
            Box(
                modifier = Modifier.padding(start = 60.dp)
            ) {
                // The field's reported width feeds ContentUI's shift; the mask transformation only
                // changes how the text is shown, not the value passed to onValueChange.
                CreditCardTextField(
                    modifier = modifier
                        .widthIn(min = 200.dp)
                        .focusRequester(cardFocusRequester)
                        .onGloballyPositioned(onGloballyPositioned),
                    placeholderText = state.cardPlaceholder,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.NumberPassword,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = { onNext() }),
                    value = value,
                    onValueChange = {
                        cardNumberValue = it
                        onCardNumberChange(it.text)
                    },
                    enabled = !isLoading,
                    maxLines = 1,
                    singleLine = true,
                    visualTransformation = CreditCardMaskTransformation(state.cardMask)
                )
            }
            // Drawn after the field, so the white 60 dp box with the vendor icon covers the gutter
            // on top of it.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .background(color = colorResource(ColorResources.white))
                    .padding(start = 20.dp)
            ) {
                Image(
                    painter = painterResource(id = state.cardVendorIconRes),
                    contentDescription = null,
                    modifier = Modifier.wrapContentWidth()
                )
            }
        }
        // SideEffect runs after each successful composition, so focus is requested again on every
        // recomposition while requestCardNumberFocus stays true.
        SideEffect {
            if (state.requestCardNumberFocus) {
                cardFocusRequester.requestFocus()
            }
        }
    }

    @Composable
    private fun CardMonth(
        coroutineScope: CoroutineScope,
        isLoading: Boolean,
        state: CardAddUIState,
        onCardMonthChange: (String) -> Unit,
        onNext: () -> Unit,
        onKeyEvent: (KeyEvent) -> Boolean
    ) {
        val hapticFeedback = LocalHapticFeedback.current
        val startOffset = 0.dp
        val cardMonthOffsetX = remember { mutableStateOf(Animatable(startOffset.value)) }
        val cardMonthFocusRequester = remember { FocusRequester() }
        // The haptic call is made directly during composition, so it fires on each recomposition
        // while shakeCardMonth is true.
        if (state.shakeCardMonth) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            LaunchedEffect(Unit) {
                coroutineScope.launch {
                    cardMonthOffsetX.value.animateTo(startOffset.value)
                }
            }
        }
        // With monthLength 2, typing "1" then "12" flips the key to true and onNext moves focus to
        // the year; deleting back to "1" restarts the effect, which then does nothing.
        LaunchedEffect(state.cardMonth.length == state.monthLength) {
            if (state.cardMonth.length == state.monthLength) {
                onNext()
            }
        }
        var cardMonthValue by remember {
            mutableStateOf(
                TextFieldValue(state.cardMonth, TextRange(state.cardMonth.length))
            )
        }
        // As in the number field, text and an end caret always come from state.
        val value = cardMonthValue.copy(
            text = state.cardMonth,
            selection = TextRange(state.cardMonth.length)
        )
        // End-aligned so the month sits against the slash; IntrinsicSize.Min with a 30 dp minimum
        // keeps the field only as wide as its text.
        PaymentTextField(
            modifier = Modifier
                .offset(x = cardMonthOffsetX.value.value.dp)
                .focusRequester(cardMonthFocusRequester)
                .defaultMinSize(minWidth = 30.dp)
                .width(IntrinsicSize.Min)
                .onKeyEvent(onKeyEvent),
            placeholderText = stringResource(StringResources2.payment__card_template_exp_date_mm),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { onNext() }),
            textAlign = TextAlign.End,
            value = value,
            onValueChange = {
                cardMonthValue = it
                onCardMonthChange(it.text)
            },
            enabled = !isLoading,
            singleLine = true
        )
        // Runs after every composition; month focus is requested on each one while
        // requestCardMonthFocus stays true.
        SideEffect {
            if (state.requestCardMonthFocus) {
                cardMonthFocusRequester.requestFocus()
            }
        }
    }

    /**
     * Works like CardMonth for the year, but completeness is a fixed length of 2 rather than a
     * length from state, and the shown text goes through a "##" mask.
     */
    @Composable
    private fun CardYear(
        coroutineScope: CoroutineScope,
        isLoading: Boolean,
        state: CardAddUIState,
        onCardYearChange: (String) -> Unit,
        onKeyEvent: (KeyEvent) -> Boolean,
        onNext: () -> Unit
    ) {
        val hapticFeedback = LocalHapticFeedback.current
        val startOffset = 0.dp
        val cardYearOffsetX = remember { mutableStateOf(Animatable(startOffset.value)) }
        val cardYearFocusRequester = remember { FocusRequester() }
        if (state.shakeCardYear) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            LaunchedEffect(Unit) {
                coroutineScope.launch {
                    cardYearOffsetX.value.animateTo(startOffset.value)
                }
            }
        }
        // Typing "2" then "27" flips the key to true, and onNext moves focus to the CVV through
        // setCVVFocus.
        LaunchedEffect(state.cardYear.length == 2) {
            if (state.cardYear.length == 2) {
                onNext()
            }
        }
        var cardYearValue by remember {
            mutableStateOf(
                TextFieldValue(state.cardYear, TextRange(state.cardYear.length))
            )
        }
        val value = cardYearValue.copy(
            text = state.cardYear,
            selection = TextRange(state.cardYear.length)
        )
        PaymentTextField(
            modifier = Modifier
                .offset(x = cardYearOffsetX.value.value.dp)
                .focusRequester(cardYearFocusRequester)
                .defaultMinSize(minWidth = 30.dp)
                .width(IntrinsicSize.Min)
                .onKeyEvent(onKeyEvent),
            placeholderText = stringResource(StringResources2.payment__card_template_exp_date_yy),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { onNext() }),
            textAlign = TextAlign.Start,
            value = value,
            onValueChange = {
                cardYearValue = it
                onCardYearChange(it.text)
            },
            enabled = !isLoading,
            singleLine = true,
            visualTransformation = CreditCardMaskTransformation("##")
        )
        // Requests year focus after each composition while requestCardYearFocus holds.
        SideEffect {
            if (state.requestCardYearFocus) {
                cardYearFocusRequester.requestFocus()
            }
        }
    }

    @Composable
    private fun CardCVV(
        isLoading: Boolean,
        state: CardAddUIState,
        onCardCVVChange: (String) -> Unit,
        onKeyEvent: (KeyEvent) -> Boolean,
        onNext: () -> Unit
    ) {
        val cardCVVFocusRequester = remember { FocusRequester() }
        var cardCVVValue by remember {
            mutableStateOf(
                TextFieldValue(state.cardCVV, TextRange(state.cardCVV.length))
            )
        }
        val value = cardCVVValue.copy(
            text = state.cardCVV,
            selection = TextRange(state.cardCVV.length)
        )
        // Moves on to the ZIP field when the CVV reaches cvvLength, which comes from state rather
        // than being fixed.
        LaunchedEffect(state.cardCVV.length == state.cvvLength) {
            if (state.cardCVV.length == state.cvvLength) {
                onNext()
            }
        }
        // PasswordVisualTransformation masks the shown digits; the 41 dp minimum keeps the empty
        // field wide enough for its placeholder row slot.
        PaymentTextField(
            modifier = Modifier
                .focusRequester(cardCVVFocusRequester)
                .defaultMinSize(minWidth = 41.dp)
                .width(IntrinsicSize.Min)
                .onKeyEvent(onKeyEvent),
            placeholderText = stringResource(StringResources2.payment__card_template_cvv),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { onNext() }),
            value = value,
            onValueChange = {
                cardCVVValue = it
                onCardCVVChange(cardCVVValue.text)
            },
            enabled = !isLoading,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation()
        )
        SideEffect {
            if (state.requestCardCVVFocus) {
                cardCVVFocusRequester.requestFocus()
            }
        }
    }

    /**
     * The last field uses a text keyboard and a Done action instead of Next; Done clears focus and
     * hides the keyboard rather than moving to another field.
     */
    @Composable
    private fun CardZIP(
        focusManager: FocusManager,
        isLoading: Boolean,
        state: CardAddUIState,
        onCardZIPChange: (String) -> Unit
    ) {
        val cardZIPFocusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        var cardZIPValue by remember {
            mutableStateOf(
                TextFieldValue(state.cardZip, TextRange(state.cardZip.length))
            )
        }
        val value = cardZIPValue.copy(
            text = state.cardZip,
            selection = TextRange(state.cardZip.length)
        )
        PaymentTextField(
            modifier = Modifier
                .focusRequester(cardZIPFocusRequester)
                .size(70.dp)
                .onKeyEvent { false },
            placeholderText = stringResource(StringResources2.payment__card_template_zip),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }),
            value = value,
            onValueChange = {
                cardZIPValue = it
                onCardZIPChange(it.text)
            },
            enabled = !isLoading,
            singleLine = true
        )
        // Requests ZIP focus after each composition while requestCardZipFocus holds.
        SideEffect {
            if (state.requestCardZipFocus) {
                cardZIPFocusRequester.requestFocus()
            }
        }
    }
}
