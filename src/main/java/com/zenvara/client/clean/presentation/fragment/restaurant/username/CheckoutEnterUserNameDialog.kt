/*
 * A full-screen bottom sheet asks for a first and last name, draws the form with Compose and sends
 * every edit and submit to CheckoutEnterUserNameVM, whose state flow decides what is shown. Typed
 * text flows into the view model, comes back through its state, and is shown again in the fields.
 * Local field state keeps only the cursor and selection. When the state's setFragmentResult flag
 * turns true, the sheet publishes a result under "tagPlaceOrder" and navigates up. Network
 * problems reported by the view model are passed to handleNetworkIssues, whose trailing action
 * submits again.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.username

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.zenvara.client.DrawableResources
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.restaurant.username.models.CheckoutEnterUserNameState
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.toBundle
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.AppBar
import com.zenvara.client.shared.compose.widgets.GeneralTextField
import com.zenvara.client.shared.compose.widgets.PrimaryButton
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckoutEnterUserNameDialog : RoundedTopBottomSheetDialogFragment(
    makeFullScreen = true,
    marginTop = 24.dpToPx(),
) {
    /**
     * Koin supplies the view model, scoped to this fragment, so state survives recomposition of
     * the Compose content.
     */
    private val viewModel: CheckoutEnterUserNameVM by viewModel()

    /**
     * The inputs are Compose text fields rather than EditText views, so there is no EditText to
     * hand to the base class.
     */
    override val initialInputField: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model's no-connection, error-message and server-error streams go to the shared
        // network handler, together with this fragment, its context and its child fragment
        // manager, so that it can show its UI.
        handleNetworkIssues(
            viewModel.noInternetConnection,
            viewModel.errorMessage,
            viewModel.serverError,
            this,
            requireContext(),
            childFragmentManager,
        ) {
            // When the handler invokes this action, onSubmit runs while the view lifecycle is at
            // least CREATED. The block is cancelled if the view lifecycle falls below that state.
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    viewModel.onSubmit()
                }
            }
        }
    }

    /**
     * Returns a ComposeView instead of inflating XML. The whole UI and its wiring to the view
     * model live in setContent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) : View = ComposeView(
        inflater.context,
    ).apply {
        setContent {
            AppTheme {
                // The content is centred and the submit button is pinned to the bottom, both
                // inside the safe drawing insets.
                Box(
                    Modifier
                        .fillMaxSize()
                        .safeDrawingPadding()
                ) {
                    // Each emission of the view model's state triggers a recomposition with the
                    // new value.
                    val statePair = viewModel.state.collectAsState()

                    // Hand the result back to the caller and close once the state asks for it
                    LaunchedEffect(statePair.value.setFragmentResult) {
                        if (statePair.value.setFragmentResult) {
                            // The key "tagPlaceOrder" must match the key the calling screen
                            // listens on, or the result is never delivered.
                            setFragmentResult("tagPlaceOrder", toBundle())
                            findNavController().navigateUp()
                        }
                    }

                    ContentUI(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth(),
                        state = statePair.value,
                    )

                    val keyboard = LocalSoftwareKeyboardController.current

                    // imePadding lifts the button above the soft keyboard. The keyboard is hidden
                    // before submitting so it does not cover the loading state.
                    PrimaryButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .imePadding()
                            .fillMaxWidth()
                            .height(64.dp),
                        onClick = {
                            keyboard?.hide()
                            viewModel.onSubmit()
                        },
                        text = stringResource(id = StringResources2.submit),
                        enabled = statePair.value.error.isEmpty() && !statePair.value.isLoading,
                        isLoading = statePair.value.isLoading
                    )
                }
            }
        }
    }

    /**
     * Draws the title, the hint, the two name fields and the error line. Every edit goes to the
     * view model, and the text shown always comes from the given state.
     */
    @Composable
    internal fun ContentUI(
        modifier: Modifier,
        state: CheckoutEnterUserNameState
    ) {
        Column(
            modifier = modifier,
        ) {
            // The back arrow navigates up without setting a fragment result, so the caller
            // receives nothing.
            AppBar(
                navigationIcon = painterResource(id = DrawableResources.ic_back),
                backGroundColor = Color.White,
                onNavigationClick = {
                    findNavController().navigateUp()
                },
            )

            Text(
                modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 8.dp,
                    bottom = 8.dp
                ),
                text = stringResource(id = StringResources2.username__enter_your_name),
                color = colorResource(id = ColorResources.black),
                style = MaterialTheme.typography.h1,
                textAlign = TextAlign.Center,
            )

            Text(
                modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 32.dp
                ),
                text = stringResource(id = StringResources2.username__enter_your_first_name_and_last_name_using_latin_characters_only),
                color = colorResource(id = ColorResources.grey),
                style = MaterialTheme.typography.h2.copy(
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center,
            )

            Row(
                modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp
                ),
            ) {
                val focusManager = LocalFocusManager.current
                val focusRequester = remember { FocusRequester() }
                // This is remembered once for the Row's composition, with the cursor at the end of
                // the initial name. Later state text is applied through copy below rather than by
                // recreating it.
                val firstNameState = remember {
                    mutableStateOf(
                        TextFieldValue(
                            state.firstName,
                            TextRange(state.firstName.length)
                        )
                    )
                }
                GeneralTextField(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .weight(0.5f),
                    value = firstNameState.value.copy(
                        text = state.firstName,
                        selection = if (firstNameState.value.text == state.firstName) {
                            firstNameState.value.selection
                        } else {
                            TextRange(state.firstName.length)
                        }
                    ),
                    placeholderText = stringResource(id = StringResources2.first_name),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Right)
                        }
                    ),
                    onValueChange = {
                        firstNameState.value = it
                        if (state.firstName != it.text) {
                            viewModel.onFirstNameChanged(it.text)
                        }
                    },
                    singleLine = true,
                )
                Spacer(
                    modifier = Modifier.width(16.dp)
                )
                val lastNameState = remember {
                    mutableStateOf(
                        TextFieldValue(
                            state.lastName,
                            TextRange(state.lastName.length)
                        )
                    )
                }
                // This mirrors the first-name field. No keyboardActions are given here, so the
                // Done key keeps the text field's default behaviour.
                GeneralTextField(
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .weight(0.5f),
                    value = lastNameState.value.copy(
                        text = state.lastName,
                        selection = if (lastNameState.value.text == state.lastName) {
                            lastNameState.value.selection
                        } else {
                            TextRange(state.lastName.length)
                        }
                    ),
                    placeholderText = stringResource(id = StringResources2.last_name),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                    onValueChange = {
                        lastNameState.value = it
                        if (state.lastName != it.text) {
                            viewModel.onLastNameChanged(it.text)
                        }
                    },
                    singleLine = true,
                )
            }

            // Shows the view model's error under the fields. An empty error still adds a row with
            // 4dp of top padding, which keeps the layout steady when an error appears.
            Text(
                modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 4.dp
                ),
                text = state.error,
                color = colorResource(id = ColorResources.red),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
        }
    }
}
