/*
 * Shows a full-screen dialog describing the user's meal plan, filled from a view model shared with
 * the hosting activity. The meal plan LiveData sets the text and chooses between the plan-details
 * views and the promo views, while two flows toggle the budget-limit views and set the status
 * colour and background. onCreateView must store the button and close icon before onViewCreated
 * attaches their handlers.
 */
package com.zenvara.client.legacy.fragments

import com.zenvara.client.core.ext.getColorCompat
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.PaymentActivity
import com.zenvara.client.R
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.legacy.network.models.B2BMealPlan
import com.zenvara.client.legacy.viewmodels.PaymentMethodsViewModel
import com.zenvara.client.views.FullScreenDialog
import databinding.B2BMealDetailsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class B2BMealDetailsFragment : FullScreenDialog() {
    /**
     * Scoped to the activity through Koin, so the plan and flags read here are the instances other
     * screens of that activity update.
     */
    private val paymentVM: PaymentMethodsViewModel by sharedViewModel()

    companion object {
        // A null plan leaves the views as inflated. With a meal plan, the details and status show
        // and the button reads "OK". Without one, they become INVISIBLE but keep their layout
        // space, the three promo texts show, and the button reads "Learn more".
        private fun bindMealPlan(binding: B2BMealDetailsBinding, fragment: B2BMealDetailsFragment, plan: B2BMealPlan?) {
            plan ?: return
            binding.llPlanDetails.visibility = if (plan.hasMealPlan()) View.VISIBLE else View.INVISIBLE
            binding.tvMealPlanTitle.text = plan.mealPlanTitle()
            binding.tvBudget.text = plan.budget()
            binding.tvMealDays.text = plan.mealDaysString()
            binding.tvMealPlanAmount.text = fragment.getString(R.string.meal_plan_amount_, plan.budgetPeriodTitle())
            // A null meal count shows as "0" rather than blank.
            binding.tvMealsPerDay.text = plan.mealsPerDay?.toString() ?: "0"
            binding.tvPromoMealProgramTitle.visibility = if (plan.hasMealPlan()) View.GONE else View.VISIBLE
            binding.tvPromoMealProgramText.visibility = if (plan.hasMealPlan()) View.GONE else View.VISIBLE
            binding.tvPromoMealProgramFooter.visibility = if (plan.hasMealPlan()) View.GONE else View.VISIBLE
            binding.bLearnMore.text = if (plan.hasMealPlan()) "OK" else "Learn more"
            binding.tvProgramStatus.visibility = if (plan.hasMealPlan()) View.VISIBLE else View.INVISIBLE
            binding.isMealBudgetUnlimited2.text = fragment.getString(R.string.meal_plan_limit_title, plan.budget())
            binding.tvProgramStatus.text = fragment.paymentVM.capitalizeFirst(plan.status)
        }

        // Sends an ACTION_VIEW intent for a fixed web address from the dialog view's context.
        private fun openCompaniesPage(view: View, it: View) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://mealapp.example/for-companies")))
        }

        // Both close handlers go through the activity's back handling instead of dismissing the
        // dialog directly.
        private fun closeFromLearnMore(fragment: B2BMealDetailsFragment, view: View) {
            fragment.activity?.onBackPressed()
        }

        private fun closeFromCloseIcon(fragment: B2BMealDetailsFragment, it: View) {
            fragment.activity?.onBackPressed()
        }
    }

    private lateinit var bLearnMore: Button
    private lateinit var ivClose: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as PaymentActivity).setSuppressTitleChange(true)
        val binding = B2BMealDetailsBinding.inflate(inflater, container, false)

        bLearnMore = binding.bLearnMore
        ivClose = binding.ivClose
        // Tied to the view lifecycle, so rebinding stops once the view is destroyed.
        paymentVM.mealPlan.observe(viewLifecycleOwner) { plan -> bindMealPlan(binding, this, plan) }

        // Budget limit views are hidden while the budget is unlimited
        viewLifecycleOwner.lifecycleScope.launch {
            paymentVM.unlimitedBudget.collectLatest { unlimited ->
                binding.isMealBudgetUnlimited.visibility = if (unlimited) View.GONE else View.VISIBLE
                binding.isMealBudgetUnlimited2.visibility = if (unlimited) View.GONE else View.VISIBLE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            paymentVM.mealPlanActive.collectLatest { isActive ->
                val textColor = if (isActive) R.color.primary else R.color.grey
                binding.tvProgramStatus.setTextColorRes(textColor)
                // The background is grey_b2 when the plan is active or there is no plan, and
                // mid_grey only for an existing but inactive plan. noMealPlan is read once per
                // emission, so a change to it alone does not repaint.
                val bgColor = when {
                    isActive -> resources.getColorCompat(R.color.grey_b2)
                    paymentVM.noMealPlan.value -> resources.getColorCompat(R.color.grey_b2)
                    else -> resources.getColorCompat(R.color.mid_grey)
                }
                binding.root.setBackgroundColor(bgColor)
            }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // This is the same inactive-plan case as the mid_grey background, so the status bar
        // matches it.
        if (!paymentVM.noMealPlan.value && !paymentVM.mealPlanActive.value) {
            dialog?.window?.statusBarColor = resources.getColorCompat(R.color.mid_grey)
        }
        dialog?.window?.setWindowAnimations(R.style.FullScreenDialogAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handler is chosen once from the plan held at this point. Later plan updates change
        // the button text through bindMealPlan but do not swap this handler.
        if (paymentVM.mealPlan.value?.hasMealPlan() == true)
            bLearnMore.setOnClickListener { closeFromLearnMore(this, it) }
        else
            bLearnMore.setOnClickListener { openCompaniesPage(view, it) }

        ivClose.setOnClickListener { closeFromCloseIcon(this, it) }
    }
}
