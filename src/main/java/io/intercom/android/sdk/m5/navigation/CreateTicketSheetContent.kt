/*
 * Builds the ticket-creation bottom sheet body. Each file action the user picks is turned into an
 * Intent and sent to the view model.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.survey.ui.questiontype.AnswerClickData
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheet
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel

// Bottom sheet content: only a clicked file shows the file action sheet.
internal fun CreateTicketSheetContent(
    answerClickData: AnswerClickData?,
    viewModel: CreateTicketViewModel,
): @Composable ColumnScope.() -> Unit = {
    Box(Modifier.size(1.dp, 1.dp)) {
        val data = answerClickData
        // When answerClickData is null or another subtype, only the empty 1×1 dp Box is emitted,
        // so the sheet shows nothing visible.
        if (data is AnswerClickData.FileClickData) {
            // Remove, retry and preview each pass data.clickedItem, so the intent names the file
            // that opened the sheet. Cancel sends CancelAction without a file.
            FileActionSheet(
                file = data.clickedItem,
                onRemoveFileAction = { viewModel.onIntent(Intent.RemoveFileClicked(data.clickedItem)) },
                onRetryFileAction = { viewModel.onIntent(Intent.RetryFileClicked(data.clickedItem)) },
                onFilePreviewAction = { viewModel.onIntent(Intent.PreviewFileClicked(data.clickedItem)) },
                onCancelAction = { viewModel.onIntent(Intent.CancelAction) }
            )
        }
    }
}
