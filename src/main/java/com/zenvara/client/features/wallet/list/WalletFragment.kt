package com.zenvara.client.features.wallet.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.features.wallet.b2b.widgets.TryProgram
import com.zenvara.client.features.wallet.list.models.AllCreditsUI
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import com.zenvara.client.shared.compose.theme.AppTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The wallet screen (start of nav_payments): credits, saved payment methods, the add button and
 * the company meal plan, drawn by WalletToolbarContent and WalletListContent.
 */
class WalletFragment : Fragment() {

    internal val walletVM by activityViewModel<WalletVM>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(inflater.context).apply {
        setContent {
            AppTheme {
                WalletToolbarContent(this@WalletFragment)()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        walletVM.onScreenWalletShown()
        handleNetworkIssues(
            noInternetConnectionEvent = walletVM.noInternetConnection,
            genericErrorEvent = walletVM.errorMessage,
            serverErrorEvent = walletVM.serverError,
            lcOwner = viewLifecycleOwner,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            onTryAgainAction = { walletVM.loadPaymentsList() },
        )
        viewLifecycleOwner.lifecycleScope.launch { loadPaymentsWhileCreated() }
    }

    fun onBackPressed() {
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    @Composable
    internal fun ContentUI() {
        val items = walletVM.paymentList.collectAsStateWithLifecycle(initialValue = emptyList())
        LazyColumn(modifier = Modifier.fillMaxSize(), content = WalletListContent(items, this))
    }

    @Composable
    internal fun LoaderUI() {
        Box(modifier = Modifier.fillMaxSize()) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.primary)
            )
        }
    }

    @Composable
    internal fun AllCredits(item: AllCreditsUI) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    walletVM.onAllsetCreditsClick()
                    findNavController().navigate(WalletFragmentDirections.toCreditsHistory())
                }
                .padding(horizontal = 20.dp, vertical = 12.dp)
        ) {
            Text(text = stringResource(R.string.credit_balance), style = MaterialTheme.typography.body2)
            Text(text = item.balance, style = MaterialTheme.typography.h5)
            if (item.isCreditsAvailable) {
                Text(text = item.creditsLimit, style = MaterialTheme.typography.body2)
            } else {
                // The banned note: a tap on its URL span contacts support.
                val text = AnnotatedString.Builder().apply {
                    pushStringAnnotation(tag = "URL", annotation = "support")
                    append(stringResource(R.string.credits_disabled_dialog_text))
                    pop()
                }.toAnnotatedString()
                ClickableText(
                    text = text,
                    style = MaterialTheme.typography.body2,
                    onClick = CreditBannedTipClickHandler(text, this@WalletFragment)
                )
            }
        }
    }

    @Composable
    internal fun PaymentMethod(item: PaymentMethodUI) {
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { findNavController().navigate(WalletFragmentDirections.toViewMethod(item)) }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            style = MaterialTheme.typography.body1
        )
    }

    @Composable
    internal fun AddMethod() {
        Text(
            text = stringResource(R.string.payment__plus_add_method),
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    walletVM.onAddPaymentMethodClick()
                    findNavController().navigate(WalletFragmentDirections.toAddMethod())
                }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            color = colorResource(R.color.primary),
            style = MaterialTheme.typography.body1
        )
    }

    @Composable
    internal fun MealPlan(item: B2BMealPlanUI) {
        // A plain row (the plan's title and status): the list scrolls, the details screen holds MealProgram.
        Row(modifier = Modifier.fillMaxWidth().clickable {
            walletVM.onTryAllsetAsTeamClick(item.isActive)
            findNavController().navigate(WalletFragmentDirections.toB2bMealPlan(item))
        }.padding(horizontal = 20.dp, vertical = 14.dp)) {
            Text(text = item.mealPlanTitle, modifier = Modifier.weight(1F), style = MaterialTheme.typography.body1)
            Text(
                text = item.status.capitalize(),
                color = colorResource(if (item.isActive) R.color.primary else R.color.grey),
                style = MaterialTheme.typography.body1
            )
        }
    }

    @Composable
    internal fun MealPlanPromo(item: B2BMealPlanUI) {
        Box(modifier = Modifier.clickable {
            walletVM.onTryAllsetAsTeamClick(item.isActive)
            findNavController().navigate(WalletFragmentDirections.toB2bMealPlan(item))
        }) {
            TryProgram()
        }
    }
}
