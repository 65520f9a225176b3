/*
 * Shows a saved payment method taken from the navigation arguments and lets the user delete it.
 * onCreate stores the argument in method and registers network-error handling on the view model.
 * onCreateView draws either a PayPal or a card layout, with a progress overlay bound to isLoading.
 * Deleting runs from the toolbar button to a confirmation dialog, then to paymentVM.delete, and
 * back through the methodDeleted flow collected in onViewCreated. That flow closes the dialog kept
 * in deleteDialog and, on success, shows a snackbar and leaves the screen.
 */
package com.zenvara.client.features.wallet.method_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.AppBar
import com.zenvara.client.shared.compose.widgets.ToolbarTextButton

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletViewMethodFragment : Fragment() {

    /**
     * Resolved lazily through Koin, so the view model is only created on first access, here in
     * onCreate.
     */
    val paymentVM by viewModel<PaymentViewMethodVM>()
    /**
     * Set in onCreate and read by every composable and by the delete handler, so any access before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var method: PaymentMethodUI

    /**
     * Holds the most recent confirmation dialog so the methodDeleted collector can close it; it
     * stays null until delete is first tapped, and each tap replaces it.
     */
    private var deleteDialog: GenericDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading value on the navArgs delegate parses the fragment's arguments at once, so the
        // arguments bundle must already be present here.
        method = navArgs<WalletViewMethodFragmentArgs>().value.navArg

        paymentVM.apply {
            // The three view-model signals are passed with this fragment, its context and the
            // child fragment manager; the trailing lambda re-runs onDeleteClicked, so the
            // confirmation dialog reopens whenever that handler invokes it.
            handleNetworkIssues(
                noInternetConnection,
                errorMessage,
                serverError,
                this@WalletViewMethodFragment,
                requireContext(),
                childFragmentManager
            ) {
                onDeleteClicked()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    Scaffold(
                        Modifier.systemBarsPadding(),
                        topBar = {
                            AppBar(
                                navigationIcon = painterResource(DrawableResources.ic_back),
                                onNavigationClick = { findNavController().navigateUp() },
                                actions = {
                                    ToolbarTextButton(
                                        text = stringResource(StringResources2.payment__delete),
                                        onClick = { onDeleteClicked() }
                                    )
                                }
                            )
                        },
                        backgroundColor = colorResource(ColorResources.white),
                    ) { paddingValues ->
                        val modifier = Modifier.padding(
                            start = 20.dp,
                            top = 11.dp,
                            bottom = paddingValues.calculateBottomPadding()
                        )
                        // Any method for which isPayPal returns false is drawn with the card
                        // layout.
                        if (method.item.isPayPal()) {
                            PayPalUI(modifier)
                        } else {
                            CardUI(modifier)
                        }
                        // This is collected only while the lifecycle is at least STARTED; the
                        // overlay is declared after the method layout, so it is drawn on top of
                        // it.
                        val isLoading by paymentVM.isLoading.collectAsStateWithLifecycle()
                        AnimatedVisibility(
                            visible = isLoading,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // Progress overlay while the method is being deleted
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun CardUI(modifier: Modifier) {
        Column(
            modifier = modifier
        ) {
            // The card header is the raw toString of the method's type, not a localized string.
            Text(
                modifier = Modifier.padding(bottom = 24.dp),
                text = method.item.type.toString(),
                color = colorResource(ColorResources.black),
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.36.sp,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
                maxLines = 1
            )
            // For cards, method.title is shown as the card number.
            MethodInfo(stringResource(StringResources2.payment__card_number), method.title)

            Spacer(modifier = Modifier.size(32.dp))

            MethodInfo(stringResource(StringResources2.payment__card_exp_date), method.dateExpString)
        }
    }

    @Composable
    fun PayPalUI(modifier: Modifier) {
        Column(
            modifier = modifier
        ) {
            Text(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(StringResources2.payment__paypal),
                color = colorResource(ColorResources.black),
                fontSize = 28.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.36.sp,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
                maxLines = 1
            )
            // For PayPal, method.title is shown as the account, and no expiry row is drawn.
            MethodInfo(stringResource(StringResources2.payment__account), method.title)
        }
    }

    @Composable
    private fun MethodInfo(title: String, value: String) {
        Column(
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                color = colorResource(ColorResources.grey),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.24).sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                maxLines = 1
            )
            Text(
                text = value,
                color = colorResource(ColorResources.black),
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.38.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1
            )
        }
    }

    fun onDeleteClicked() {
        // A new dialog is built on every tap, so earlier instances are no longer referenced by
        // deleteDialog.
        deleteDialog = GenericDialog.newInstance(
            getString(StringResources2.payment__delete_title),
            getString(StringResources2.payment__delete_text),
            null,
            getString(StringResources2.cancel),
            getString(StringResources2.payment__delete)
        )
            .withOnKeyListener { dialog, button ->
                when (button) {
                    GenericDialog.Button.RIGHT -> {
                        // The dialog stays open in its loading state; only the methodDeleted
                        // collector closes it once the view model reports a result.
                        dialog.setLoading(true)
                        paymentVM.delete(method.item)
                    }
                    else -> dialog.dismiss()
                }
            }
        // It is shown on the parent fragment manager under the tag "delete_method".
        deleteDialog?.show(parentFragmentManager, "delete_method")
    }

    private fun onMethodDeleted() {
        // The snackbar is shown before navigateUp, using the context that is still attached.
        Snackbar(requireContext(), StringResources2.payment__method_deleted).show()
        findNavController().navigateUp()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog is dismissed on every emission, true or false, but only true goes on to
        // onMethodDeleted. For example, an emission of false closes the dialog and leaves the
        // screen open, while true closes it, shows the snackbar and pops back. flowWithLifecycle
        // pauses collection below STARTED and restarts it when STARTED is reached again.
        paymentVM.methodDeleted
            .flowWithLifecycle(lifecycle)
            .onEach { deleteDialog?.dismiss() }
            .filter { it }
            .onEach { onMethodDeleted() }
            .launchIn(lifecycleScope)
    }

}
