/*
 * Dialog click handler that dismisses the dialog and ignores which button was pressed.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.features.dialog.GenericDialog

internal val DishDetailsFragment.onDisabledNoteClick: (GenericDialog, GenericDialog.Button) -> Unit
    get() = { dialog, _ -> dialog.dismiss() }
