/*
 * Draws the meal-program screen from a single B2BMealPlanUI. It shows a title row with an optional
 * status, then labelled blocks for the budget, the per-period amount and the meal days, and
 * finally the limit text. The whole column scrolls vertically, and the only state it keeps is the
 * scroll position. The flags hasMealPlan, isActive and isUnlimitedBudget decide which texts appear
 * and which colour the status uses. MealProgramBlock gives each label-and-value pair the same
 * grey-title, bold-value look.
 */
package com.zenvara.client.features.wallet.b2b.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.StringResources2
import com.zenvara.client.ColorResources
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI

@Composable
fun MealProgram(state: B2BMealPlanUI) {

    // Remembered so the scroll offset survives recomposition when a new state arrives.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 48.dp)
            .verticalScroll(state = scrollState)
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 24.dp)
        ) {
            // weight(1F) gives the title all the width the status text leaves free, so the status
            // sits at the row's end and a long title wraps instead of pushing the status out.
            Text(
                text = state.mealPlanTitle,
                modifier = Modifier.weight(1F),
                color = colorResource(id = ColorResources.white),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.h5
            )
            // The status is shown only when a plan exists and is passed through the capitalize
            // extension first; isActive picks the primary colour for an active plan and grey
            // otherwise.
            if (state.hasMealPlan) {
                Text(
                    text = state.status.capitalize(),
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    color = colorResource(
                        id = if (state.isActive) ColorResources.primary else ColorResources.grey
                    ),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }

        MealProgramBlock(
            title = stringResource(StringResources2.meal_plan_budget),
            text = state.budget
        )
        // The company-credit note appears under the budget only for a limited budget; an unlimited
        // budget shows its value alone.
        if (!state.isUnlimitedBudget) {
            Text(
                text = stringResource(StringResources2.meal_plan_budget_company_creds),
                color = colorResource(id = ColorResources.white),
                style = MaterialTheme.typography.caption
            )
        }

        Spacer(modifier = Modifier.size(16.dp))

        // The label string takes budgetPeriodTitle as its format argument, so the header changes
        // with the plan's budget period.
        MealProgramBlock(
            title = stringResource(
                StringResources2.meal_plan_amount_,
                state.budgetPeriodTitle
            ),
            text = state.mealsPerDay
        )

        Spacer(modifier = Modifier.size(16.dp))

        MealProgramBlock(
            title = stringResource(StringResources2.meal_plan_meal_days),
            text = state.mealDaysString
        )

        Spacer(modifier = Modifier.size(32.dp))

        // The limit title embeds the budget value and, like the credit note, appears only for a
        // limited budget; the grey limit text after it is always shown.
        if (!state.isUnlimitedBudget) {
            Text(
                text = stringResource(
                    StringResources2.meal_plan_limit_title,
                    state.budget
                ),
                color = colorResource(id = ColorResources.white),
                style = MaterialTheme.typography.subtitle1
            )
        }
        Text(
            text = stringResource(StringResources2.meal_plan_limit_text),
            color = colorResource(id = ColorResources.grey),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

/**
 * Shared label-and-value pair: a grey normal-weight title over a white bold value. The explicit
 * 22sp size and 24sp line height override those in subtitle1, and its other attributes still
 * apply.
 */
@Composable
private fun MealProgramBlock(
    modifier: Modifier = Modifier,
    title: String,
    text: String
) {
    Column(modifier = modifier) {
        Text(
            text = title,
            color = colorResource(id = ColorResources.grey),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle2
        )
        Text(
            text = text,
            color = colorResource(id = ColorResources.white),
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
