/*
 * Shows a bottom sheet that lists payment methods and lets the user pick the preferred one or go
 * to the add-method screen. The list comes from view models scoped to the activity, so other
 * screens see the same state. On every resume the dialog asks for the list again, and `ContentUI`
 * redraws from the collected `paymentList`. Tapping a method stores it as preferred, closes the
 * sheet and reloads the order. Errors from `paymentVM` are handled from `onCreate`, which also
 * supplies a retry that reloads the list, and a `closeDialog` flag in the view model can dismiss
 * the sheet.
 */
package com.zenvara.client.features.wallet.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.features.wallet.checkout.models.CheckoutPaymentMethodUI
import com.zenvara.client.features.wallet.list.models.AddPaymentMethodUI
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.widgets.AppBar

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChoosePaymentDialog : RoundedTopBottomSheetDialogFragment() {
    override val initialInputField: EditText? = null

    /**
     * Koin gives back the instance scoped to the host activity, so a selection made here is seen
     * by other screens that read the same view model.
     */
    private val paymentVM: CheckoutPaymentListVM by activityViewModel()

    /**
     * This is the activity's own order view model, so `reloadOrder` refreshes the order that the
     * calling screen shows.
     */
    private val orderVM: OrderVM by activityViewModel()

    @Composable
    private fun ContentUI() {
        // The initial value is empty, so only the app bar shows until the first list arrives.
        val data by paymentVM.paymentList.collectAsStateWithLifecycle(emptyList())
        LazyColumn(
            modifier = Modifier
                .navigationBarsPadding()
                .wrapContentHeight()
        ) {
            item {
                AppBar(
                    navigationIcon = painterResource(id = R.drawable.ic_close),
                    onNavigationClick = { findNavController().popBackStack() },
                    navigationIconTint = Color.Gray
                )
            }
            // `id()` is the lazy key, and two entries with the same key make `LazyColumn` throw.
            // Entries that are neither type match no branch and draw nothing.
            items(data, key = { it.id() }) { item ->
                when (item) {
                    is CheckoutPaymentMethodUI -> PaymentMethod(item)
                    is AddPaymentMethodUI -> AddMethod()
                }
            }
        }
    }

    @Composable
    private fun PaymentMethod(method: CheckoutPaymentMethodUI) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableSingle {
                    // The preferred card is stored before the sheet closes, so that `reloadOrder`
                    // runs after the selection is already in place.
                    paymentVM.updatePreferredCard(method.item.item)
                    findNavController().popBackStack()
                    orderVM.reloadOrder()
                }
                .padding(horizontal = 20.dp)
        ) {
            Image(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 24.dp),
                painter = painterResource(method.item.imgRes),
                contentDescription = null,
            )
            // This is the Row's only weighted child, so it takes the width left over and pushes
            // the check mark to the end of the row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 20.dp, bottom = 20.dp)
                    .weight(.5f)
            ) {
                // A PayPal entry shows the localized PayPal label as its headline and its own
                // title as a grey one-line caption below. Any other method shows only its title.
                Text(
                    text = if (method.item.item.isPayPal()) {
                        stringResource(id = R.string.payment__paypal)
                    } else {
                        method.item.title
                    },
                    style = MaterialTheme.typography.h6,
                )
                if (method.item.item.isPayPal()) {
                    Text(
                        text = method.item.title,
                        style = MaterialTheme.typography.caption,
                        color = colorResource(id = R.color.grey),
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Only the method flagged as preferred gets the orange check mark.
            if (method.isPreferred) {
                Image(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterVertically),
                    painter = painterResource(id = R.drawable.ic_check_orange),
                    contentDescription = null
                )
            }
        }
    }

    @Composable
    private fun AddMethod() {
        // Modifier order matters here. The outer padding is the margin, background and clip give a
        // rounded chip that also bounds the click ripple, and the last padding is the space inside
        // the chip.
        Text(
            modifier = Modifier
                .padding(start = 20.dp, top = 12.dp, bottom = 60.dp)
                .background(
                    color = colorResource(id = R.color.light_grey_c),
                    shape = MaterialTheme.shapes.medium
                )
                .clip(MaterialTheme.shapes.medium)
                .clickableSingle {
                    // Goes to the add-method destination. When the user comes back, `onResume`
                    // reloads the list, so a newly added method appears.
                    findNavController().navigateSafely(ChoosePaymentDialogDirections.toAddMethod())
                }
                .padding(horizontal = 16.dp, vertical = 10.dp),
            text = stringResource(id = R.string.payment__plus_add_method),
            fontWeight = FontWeight.Light,
            style = MaterialTheme.typography.subtitle2
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The whole sheet is drawn by Compose inside this view, themed by `AppTheme`.
        return ComposeView(inflater.context).apply {
            setContent {
                AppTheme {
                    ContentUI()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentVM.run {
            // Sends the view model's no-connection, generic and server error events to the shared
            // handler. The handler shows its UI through the child fragment manager and is bound to
            // this fragment's lifecycle.
            handleNetworkIssues(
                noInternetConnectionEvent = noInternetConnection,
                genericErrorEvent = errorMessage,
                serverErrorEvent = serverError,
                lcOwner = this@ChoosePaymentDialog,
                context = requireContext(),
                fragmentManager = childFragmentManager,
                onTryAgainAction = {
                    lifecycleScope.launch {
                        // The retry runs `loadPaymentsList` each time the view lifecycle reaches
                        // CREATED, and the work is cancelled when the view is destroyed.
                        viewLifecycleOwner.repeatOnLifecycle(
                            Lifecycle.State.CREATED
                        ) {
                            loadPaymentsList()
                        }
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, not just once, so changes made on other screens
        // appear.
        lifecycleScope.launch {
            paymentVM.loadPaymentsList()
        }
        lifecycleScope.launch {
            // Only `true` values get past the filter. The flag is set back to `false` before
            // `dismiss` because the view model lives with the activity, and a flag left at `true`
            // would close the next opening of this dialog at once.
            paymentVM.closeDialog.filter { it }.collectLatest {
                paymentVM.closeDialog.update { false }
                dismiss()
            }
        }
    }
}
