/*
 * Shows a bottom sheet that asks the user to turn on notifications, built in Compose inside a
 * ComposeView. The three choices (close arrow, No, Yes) reach the fragment through a Listener
 * object passed to ContentUI. No and close dismiss at once, and No is first reported to
 * PermissionVM. Yes reports to PermissionVM and then starts the system permission request, and the
 * dialog dismisses when that request returns. Every dismissal ends in onDismiss, which passes
 * restaurantId to the activity-scoped HistoryOrderVM.
 */
package com.zenvara.client.features.orders

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.upcoming.HistoryOrderVM
import com.zenvara.client.features.onboarding.notification.PermissionVM
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.theme.AppTypography
import app.permissions.Permissions
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.jvm.JvmOverloads

class EnableNotificationsDialog @JvmOverloads constructor(
    private val restaurantId: Int = 0,
) : RoundedTopBottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so this dialog and the activity's other screens share one
     * HistoryOrderVM instance.
     */
    private val historyOrderVM: HistoryOrderVM by activityViewModel()
    /**
     * Overridden as null because the sheet has no text input.
     */
    override val initialInputField: EditText? = null

    /**
     * Implemented inline in onCreateView, so the composable only raises events and does not touch
     * the view models or the launcher itself.
     */
    interface Listener {
        fun onYesClick()
        fun onNoClick()
        fun onClose()
    }

    /**
     * Runs for every dismissal path: close arrow, No, the end of the permission request, and any
     * dismissal made outside this class. The referral call therefore follows each closing,
     * whichever choice was made.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        historyOrderVM.autoShowReferralPopup(restaurantId)
    }

    /**
     * Unlike historyOrderVM, this view model is scoped to this fragment.
     */
    private val permissionVM by viewModel<PermissionVM>()
    /**
     * Set in onViewCreated, which runs before any tap in the composed content, so onYesClick
     * always finds it set.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Registration happens here, before the fragment is started, as AndroidX requires of
     * registerForActivityResult. The callback ignores the grant map, so the sheet closes whether
     * permission was granted or denied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                dismiss()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Keeps the composition until the fragment's own lifecycle is destroyed, not only
            // until the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@EnableNotificationsDialog))
            setContent {
                ContentUI(object : Listener {

                    // The Yes choice is recorded before the request is launched. The dialog stays
                    // open until the launcher callback dismisses it.
                    override fun onYesClick() {
                        permissionVM.onAllowClick()
                        activityResultLauncher.launch(Permissions.getNotificationPermissions())
                    }

                    // Unlike Yes, this choice closes the sheet immediately, with no permission
                    // request.
                    override fun onNoClick() {
                        permissionVM.onNotNowClick()
                        dismiss()
                    }

                    // Only closes the sheet and reports nothing to PermissionVM.
                    override fun onClose() {
                        dismiss()
                    }
                })
            }
        }
    }

    @Composable
    private fun ContentUI(
        listener: Listener
    ) {
        AppTheme {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The padding before clip offsets the icon from the top edge. The padding after
                // clickable lies inside the clickable area, so the 16 dp ring enlarges the touch
                // target around the arrow.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .clip(CircleShape)
                        .clickable {
                            listener.onClose()
                        }
                        .padding(16.dp)
                )
                // Title text uses explicit sizes and the app font family instead of a theme text
                // style.
                Text(
                    text = stringResource(id = R.string.notifications__allow_q),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    letterSpacing = 0.35.sp,
                    lineHeight = 24.sp
                )
                // Description text uses the theme's subtitle2 style, overridden to normal weight
                // and grey.
                Text(
                    text = stringResource(id = R.string.notifications__allow_description),
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = MaterialTheme.typography.subtitle2,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.grey)
                )
                // The 50 dp bottom padding leaves space below the two buttons at the bottom of the
                // sheet.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 50.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The No option is plain clickable text, not a Button. It is clipped to the
                    // theme's small shape so the click ripple follows the rounded bounds.
                    Text(
                        text = stringResource(id = R.string.no),
                        modifier = Modifier
                            .width(160.dp)
                            .height(48.dp)
                            .clip(MaterialTheme.shapes.small)
                            .clickable {
                                listener.onNoClick()
                            }
                            .padding(start = 20.dp)
                            .wrapContentSize(Alignment.CenterStart)
                            .weight(1f),
                        style = MaterialTheme.typography.subtitle2,
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(id = R.color.primary),
                    )
                    // The padding and wrapContentSize(CenterEnd) align the button to the right
                    // edge of its slot in the row.
                    Button(
                        onClick = {
                            listener.onYesClick()
                        },
                        modifier = Modifier
                            .padding(end = 20.dp)
                            .wrapContentSize(Alignment.CenterEnd)
                            .weight(1f),
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = colorResource(id = R.color.white),
                            backgroundColor = colorResource(id = R.color.primary)
                        ),
                        shape = MaterialTheme.shapes.small,
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        contentPadding = PaddingValues(horizontal = 45.dp, vertical = 13.dp)
                    ) {
                        // Wraps the label in a Row so that it is centred vertically inside the
                        // button's content padding.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(text = stringResource(id = R.string.yes))
                        }
                    }
                }
            }
        }
    }
}
