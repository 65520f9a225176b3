/*
 * Shows the user's payment methods and meal-plan status, and routes taps to the add-card,
 * view-card and meal-plan screens. A Compose view draws the card rows, an add row and a
 * meal-program header, while view-binding layouts show either a meal-plan promo or a summary. Both
 * are driven by flows and LiveData from a view model shared with the host activity. onViewCreated
 * sets the restored flag before onResume reads it, and onResume then decides whether to refetch
 * cards and the meal plan. The fade animator is created in onAttach, hooked into slide animations
 * in onCreateAnimation, and bound to the root view in onViewCreated.
 */
package com.zenvara.client.legacy.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.PaymentActivity
import com.zenvara.client.R
import com.zenvara.client.ext.bindNavigateOnClick
import com.zenvara.client.core.ext.toBundle
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.legacy.network.models.B2BMealPlan
import com.zenvara.client.legacy.viewmodels.PaymentMethodsViewModel
import com.zenvara.client.shared.compose.theme.AppTheme
import databinding.PaymentListBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PaymentListFragment : Fragment() {

    /**
     * Scoped to the activity through Koin, so card and meal-plan data outlive this fragment's
     * view; the restore check in onResume relies on that.
     */
    private val paymentVM by sharedViewModel<PaymentMethodsViewModel>()
    lateinit var binding: PaymentListBinding
    /**
     * True only between an onViewCreated that received saved state and the onResume that follows
     * it.
     */
    private var restored = false
    /**
     * Created in onAttach, so it already exists when onCreateAnimation and onViewCreated use it.
     */
    private lateinit var fadeAnimator: FadeAnimator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fadeAnimator = FadeAnimator()
    }

    @Composable
    private fun AddMethod() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .clickable {
                    findNavController().navigateSafely(
                        R.id.nav_action_payments_list_to_add_card,
                        toBundle(
                            "navTitle" to getString(R.string.payment_add_method),
                            "navArg" to null
                        )
                    )
                }
                .padding(start = 20.dp, end = 20.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_add_item),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 8.dp)
            )
            Text(
                text = stringResource(R.string.payment_add_method),
                color = colorResource(R.color.primary),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }

    @Composable
    private fun PaymentMethod(item: PaymentMethodsViewModel.PaymentMethodItem) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .clickable {
                    if (item.isCardPayment) {
                        findNavController().navigateSafely(
                            R.id.nav_action_payments_list_frag_to_view_card,
                            toBundle(
                                "navTitle" to item.method.type.toString(),
                                "navArg" to item.method
                            )
                        )
                    }
                }
                .padding(start = 20.dp, end = 20.dp)
        ) {
            Image(
                painter = painterResource(id = item.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
            )

            Text(
                text = item.title,
                color = colorResource(R.color.black),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(start = 12.dp)
            )
        }
    }


    /**
     * Replaces the whole Compose content of composeView. It is called once when the view is
     * created and again after an error dialog is closed.
     */
    private fun bindToPaymentsList() {
        binding.composeView.setContent {
            AppTheme {
                // observeAsState makes the list recompose whenever cardMethods emits. Before the
                // first value it is null, so no card rows are drawn, but the add row and both
                // headers still are.
                val cardMethods by paymentVM.cardMethods.observeAsState()
                Column {
                    Text(
                        text = stringResource(R.string.payment_methods),
                        color = colorResource(R.color.grey),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.subtitle1,
                        modifier = Modifier
                            .height(48.dp)
                            .padding(start = 20.dp, top = 18.dp, bottom = 10.dp)
                    )
                    cardMethods?.forEach { cardMethod ->
                        PaymentMethod(cardMethod)
                    }
                    AddMethod()
                    Text(
                        text = stringResource(R.string.meal_program_title),
                        color = colorResource(R.color.grey),
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.subtitle1,
                        modifier = Modifier
                            .height(48.dp)
                            .padding(start = 20.dp, top = 18.dp, bottom = 10.dp)
                    )
                }
            }
        }
    }

    /**
     * A null plan gives an empty title, and its null status is still passed to the view model to
     * produce the status text.
     */
    private fun updateMealPlanSummary(mealPlan: B2BMealPlan?) {
        binding.tvMealPlanTitle.text = mealPlan?.accountTitle.orEmpty()
        binding.tvMealPlanStatus.text = paymentVM.getStatusText(mealPlan?.status)
    }

    /**
     * When super returns null, the animation is loaded from nextAnim; a nextAnim of 0 means no
     * animation and yields null. Only the two slide-with-fade resources get fade listeners, and
     * any other animation is returned untouched.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation = super.onCreateAnimation(transit, enter, nextAnim) ?: if (nextAnim != 0) {
            AnimationUtils.loadAnimation(context, nextAnim)
        } else null
        when (nextAnim) {
            R.anim.slide_in_left_with_fade -> animation?.setAnimationListener(fadeAnimator.enterAnimationListener)
            R.anim.slide_out_left_with_fade -> animation?.setAnimationListener(fadeAnimator.exitAnimationListener)
        }
        return animation
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentListBinding.inflate(inflater, container, false)
        // launchWhenStarted pauses collection while the view is below STARTED. Each value shows
        // exactly one of the promo and the summary: true shows the promo, false shows the summary.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            paymentVM.noMealPlan.collectLatest { noPlan ->
                binding.layMealPlanPromo.isVisible = noPlan
                binding.layMealPlan.isVisible = !noPlan
            }
        }
        // The loader stays visible while either the meal plan or the cards are loading
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Both collectors are needed because either flag can change on its own. For example,
            // if mealLoading turns false while cardsLoading.value is still true, the loader stays
            // visible.
            paymentVM.mealLoading.collectLatest { loading ->
                binding.loader.isVisible = loading || paymentVM.cardsLoading.value
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            paymentVM.cardsLoading.collectLatest { loading ->
                binding.loader.isVisible = loading || paymentVM.mealLoading.value
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Active plans show their status in the primary colour, and all others in grey.
            paymentVM.mealPlanActive.collectLatest { isActive ->
                binding.tvMealPlanStatus.setTextColorRes(if (isActive) R.color.primary else R.color.grey)
            }
        }
        paymentVM.mealPlan.observe(viewLifecycleOwner) { mealPlan ->
            updateMealPlanSummary(mealPlan)
        }
        // The promo and the summary lead to the same meal-plan destination, so whichever one is
        // visible opens it.
        binding.layMealPlanPromo.bindNavigateOnClick(
            R.id.nav_action_payments_to_meal_plan, null, null
        )
        binding.layMealPlan.bindNavigateOnClick(
            R.id.nav_action_payments_to_meal_plan, null, null
        )
        // The extra is removed after navigating, so a later rebuild of this view under the same
        // activity intent does not open the meal program again.
        if (requireActivity().intent.getBooleanExtra("open_meal_program", false)) {
            findNavController().navigateSafely(PaymentsNavigation.openMealProgram())
            requireActivity().intent.removeExtra("open_meal_program")
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Skipped only on the first resume after a restore that still has data. A plain return to
        // this screen still refetches cards and the meal plan.
        if (!restored || paymentVM.cardMethods.value == null) {
            paymentVM.fetchCards()
            paymentVM.fetchMealPlan()
        }
        // Cleared after every resume, so each later resume fetches again.
        restored = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, before onResume runs. When the view is rebuilt from saved state and the shared
        // view model still holds cards, the first fetches are skipped and its current data is shown.
        restored = savedInstanceState != null
        // Starts the readiness check; the result arrives through onReadyToPay, which the next
        // lines forward to the view model.
        paymentVM.gpManager.checkIfReadyToPay()
        paymentVM.gpManager.onReadyToPay.observe(viewLifecycleOwner) { isReady ->
            paymentVM.onGooglePayAvailable(isReady)
        }
        bindToPaymentsList()
        // Each error text is shown through the host PaymentActivity's dialog.
        paymentVM.errorText.observe(viewLifecycleOwner, ::onPaymentMessage)
        // Runs after the binding exists, because the animator needs the root view.
        fadeAnimator.bindTo(binding.root)
    }

    /**
     * When the dialog's callback runs, the payment list content is set again from the current
     * view-model state.
     */
    private fun onPaymentMessage(message: String) {
        (activity as PaymentActivity).showErrorDialog(message) {
            bindToPaymentsList()
        }
    }
}
