/*
 * Shows error dialogs in response to event flows. handleNetworkIssues collects up to three String
 * flows and turns each non-empty value into one GenericDialog, using the three show functions
 * below. Two file-level flags are shared by every call and every dialog. isDialogShown stops a
 * second dialog from opening while one is up. ignoreDismissAction lets a try-again press dismiss a
 * dialog without the caller's dismissListener running. Try-again handlers set the flag before
 * calling dismiss, and the dismiss handlers read it and then clear it, so that order must hold.
 */
package com.zenvara.client.clean.presentation.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenvara.client.StringResources2
import com.zenvara.client.features.dialog.GenericDialog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Top-level, so every dialog shares it. A button handler sets it to true just before a
 * programmatic dismiss, and the next dismiss handler reads it and resets it to false.
 */
private var ignoreDismissAction = false
/**
 * Set to true as soon as a dialog is requested. Events that arrive while it is true are dropped,
 * not queued.
 */
private val isDialogShown = AtomicBoolean(false)

fun handleNetworkIssues(
    noInternetConnectionEvent: Flow<String>,
    genericErrorEvent: Flow<String>? = null,
    serverErrorEvent: Flow<String>,
    lcOwner: LifecycleOwner,
    context: Context,
    fragmentManager: FragmentManager,
    isCancelable: Boolean = true,
    dismissListener: (() -> Unit)? = null,
    onTryAgainAction: (String) -> Unit,
) {
    // flowWithLifecycle collects only while the lifecycle is at least STARTED and restarts
    // collection when it returns. launchIn binds the job to lifecycleScope, so each call to this
    // function adds new collectors.
    noInternetConnectionEvent.flowWithLifecycle(lcOwner.lifecycle)
        .filterNot { it.isEmpty() }
        .onEach {
            // An error message is ignored if another error dialog is already showing, for example
            // a server error followed at once by a no-internet event.
            if (isDialogShown.get()) {
                return@onEach
            }
            isDialogShown.set(true)
            showNoInternetConnectionDialog(
                context,
                fragmentManager,
                it,
                {
                    // Runs when the dialog is dismissed. It clears the shown flag, forwards to the
                    // caller unless a try-again press caused the dismissal, and then resets the
                    // flag for the next dialog.
                    isDialogShown.set(false)
                    if (!ignoreDismissAction) {
                        dismissListener?.invoke()
                    }
                    ignoreDismissAction = false
                },
                onTryAgainAction,
                isCancelable,
            )
        }
        .launchIn(lcOwner.lifecycleScope)
    serverErrorEvent.flowWithLifecycle(lcOwner.lifecycle)
        .filterNot { it.isEmpty() }
        .onEach {
            if (isDialogShown.get()) {
                return@onEach
            }
            isDialogShown.set(true)
            showServerErrorDialog(
                context,
                fragmentManager,
                it,
                {
                    isDialogShown.set(false)
                    if (!ignoreDismissAction) {
                        dismissListener?.invoke()
                    }
                    ignoreDismissAction = false
                },
                onTryAgainAction,
                isCancelable,
            )
        }
        .launchIn(lcOwner.lifecycleScope)

    // Optional stream. When it is null, the safe-call chain launches nothing. Each message is
    // passed as both the dialog text and the tag, and no try-again action is given.
    genericErrorEvent
        ?.flowWithLifecycle(lcOwner.lifecycle)
        ?.filterNot { it.isEmpty() }
        ?.onEach {
            if (isDialogShown.get()) {
                return@onEach
            }
            isDialogShown.set(true)
            showErrorDialog(
                context,
                fragmentManager,
                it,
                it,
                isCancelable = isCancelable,
                leftButtonTitle = context.getString(StringResources2.cancel),
                dismissListener = {
                    isDialogShown.set(false)
                    if (!ignoreDismissAction) {
                        dismissListener?.invoke()
                    }
                    ignoreDismissAction = false
                },
                onTryAgainAction = null
            )
        }
        ?.launchIn(lcOwner.lifecycleScope)
}

/**
 * Shows a "whoops" dialog with errorMessage, an optional left button and an OK right button.
 * isCancelable controls both cancel options, and the fragment tag is "general_error".
 */
fun showErrorDialog(
    context: Context,
    fragmentManager: FragmentManager,
    errorMessage: String,
    tag: String,
    isCancelable: Boolean = true,
    leftButtonTitle: String? = null,
    dismissListener: (() -> Unit)? = null,
    onTryAgainAction: ((String) -> Unit)? = null,
) {
    GenericDialog.newInstance(
        context.getString(StringResources2.whoops),
        errorMessage,
        null,
        leftButtonTitle,
        context.getString(StringResources2.ok),
        isCancelable,
        isCancelable,
    ).withOnDismissListener {
        // A dismissal caused by a button press skips the caller's listener. The flag is then
        // cleared so later dismissals report normally.
        if (!ignoreDismissAction) {
            dismissListener?.invoke()
        }
        ignoreDismissAction = false
    }.withOnKeyListener { builder, _ ->
        onTryAgainAction?.invoke(tag)
        // The button argument is ignored, so any button press runs onTryAgainAction with the tag,
        // if one was given, and then dismisses silently.
        ignoreDismissAction = true
        builder.dismiss()
    }
        .show(fragmentManager, "general_error")
}

/**
 * The title and text come from resources. The event string is used only as the tag passed to
 * onTryAgainAction.
 */
private fun showNoInternetConnectionDialog(
    context: Context,
    fragmentManager: FragmentManager,
    tag: String,
    dismissListener: (() -> Unit)? = null,
    onTryAgainAction: (String) -> Unit,
    isCancelable: Boolean
) {
    // The connectivity settings panel exists only from Android 10 on
    val hasSettings = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    // This dismiss listener forwards without checking ignoreDismissAction; the lambda from
    // handleNetworkIssues does that check.
    GenericDialog.newInstance(
        context.getString(StringResources2.no_internet_title),
        context.getString(StringResources2.no_internet_text),
        null,
        if (hasSettings) context.getString(StringResources2.settings) else null,
        context.getString(StringResources2.try_again),
        isCancelable,
        isCancelable,
    ).withOnKeyListener { builder: GenericDialog, button: GenericDialog.Button ->
        when (button) {
            // This opens the system connectivity panel and leaves the dialog open. The button
            // exists only when hasSettings is true.
            GenericDialog.Button.LEFT -> context.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
            GenericDialog.Button.RIGHT -> {
                onTryAgainAction(tag)
                ignoreDismissAction = true
                builder.dismiss()
            }
            else -> {}
        }
    }.withOnDismissListener { dismissListener?.invoke() }.show(fragmentManager, "no_internet")
}

private fun showServerErrorDialog(
    context: Context,
    fragmentManager: FragmentManager,
    tag: String,
    dismissListener: (() -> Unit)? = null,
    onTryAgainAction: (String) -> Unit,
    isCancelable: Boolean
) {
    // Fixed message with no left button. The right button is the only way to retry, under the
    // fragment tag "server_error".
    GenericDialog.newInstance(
        context.getString(StringResources2.whoops),
        context.getString(StringResources2.error_descr),
        null,
        null,
        context.getString(StringResources2.try_again),
        isCancelable,
        isCancelable,
    ).withOnDismissListener {
        if (!ignoreDismissAction) {
            dismissListener?.invoke()
        }
        ignoreDismissAction = false
    }.withOnKeyListener { builder, _ ->
        onTryAgainAction(tag)
        ignoreDismissAction = true
        builder.dismiss()
    }.show(fragmentManager, "server_error")
}
