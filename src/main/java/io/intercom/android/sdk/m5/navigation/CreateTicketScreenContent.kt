/*
 * Builds the composable body of the ticket-creation screen and wires each screen callback to a
 * handler. Back and error-dismiss both call navigateUp with the root activity. Create, retry and
 * cancel go to the view model, with create also given the coroutine scope.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel
import io.intercom.android.sdk.tickets.create.ui.CreateTicketScreen
import kotlinx.coroutines.CoroutineScope

/**
 * uiState.value is read inside the returned lambda, not when this function runs, so each
 * recomposition shows the latest state.
 */
internal fun CreateTicketScreenContent(
    uiState: State<CreateTicketUiState>,
    navController: NavHostController,
    rootActivity: ComponentActivity,
    viewModel: CreateTicketViewModel,
    scope: CoroutineScope,
): @Composable () -> Unit = {
    CreateTicketScreen(
        uiState = uiState.value,
        onBackPressed = { navigateUp(navController, rootActivity) },
        onCreateTicketClicked = { viewModel.createTicket(scope) },
        onErrorDismissed = { navigateUp(navController, rootActivity) },
        onRetryClicked = { viewModel.onIntent(Intent.RetryCreateTicket) },
        onCancelRequired = { viewModel.onIntent(CloseFileSheetClicked) }
    )
}
