/*
 * Holds fixed composable lambdas: a cancel label for a row slot, and two CreateTicketContentScreen
 * renderings with no-op callbacks. One shows every question, and the other shows at most four with
 * an error on the first.
 */
package io.intercom.android.sdk.tickets.create.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import io.intercom.android.sdk.R
import io.intercom.android.sdk.survey.ValidationError
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel

internal object CreateTicketContentScreenSingletons {
    /**
     * Needs a RowScope receiver, so it can only run inside a row-scoped slot.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.intercom_cancel),
            fontWeight = FontWeight.Companion.e(),
            style = MaterialTheme.typography.c(),
        )
    }
    /**
     * The four empty lambdas make every form interaction do nothing. The last boolean is true
     * here, unlike in lambda3.
     */
    val lambda2: @Composable () -> Unit = {
        CreateTicketContentScreen(
            Modifier,
            CreateTicketViewModel.CreateTicketFormUiState.Content(
                "All form attribute types",
                questions,
                false,
                true,
            ),
            {},
            {},
            {},
            {},
        )
    }
    /**
     * first() throws if questions is empty. take copies the list but not the questions, so the
     * error lands on the same object that questions holds, and it is set again on each
     * recomposition.
     */
    val lambda3: @Composable () -> Unit = {
        val previewQuestions = questions.take(4)
        // Show the email validation error on the first question only
        previewQuestions.first().setValidationError(
            ValidationError.ValidationStringError(
                R.string.intercom_surveys_email_error,
            ),
        )
        CreateTicketContentScreen(
            Modifier,
            CreateTicketViewModel.CreateTicketFormUiState.Content(
                "All form attribute types",
                previewQuestions,
                false,
                false,
            ),
            {},
            {},
            {},
            {},
        )
    }
}
