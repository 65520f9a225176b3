/*
 * Routes the system back press in the ticket-creation flow: while the modal bottom sheet is
 * visible it dismisses the sheet, otherwise it navigates up through the nav controller and root
 * activity.
 */
package io.intercom.android.sdk.m5.navigation

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class CreateTicketBackCallback(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val navController: NavHostController,
    private val rootActivity: ComponentActivity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The sheet check comes first, so a back press with the sheet open only closes it and
        // stays on the screen.
        if (sheetState.isVisible) {
            dismissSheet(scope, sheetState)
        } else {
            navigateUp(navController, rootActivity)
        }
    }
}
