/*
 * Hosts the notification permission prompt as Compose content and routes its two buttons. Allow
 * records the choice in the view model and launches the system permission request, whose callback
 * then navigates. Not now records the choice and navigates at once. Navigation is always handed to
 * the SplashActivity host.
 */
package com.zenvara.client.features.onboarding.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.permissions.Permissions
import com.zenvara.client.SplashActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionFragment : Fragment()
{
    private val permissionVM: PermissionVM by viewModel()
    private lateinit var activityResultLauncher: ActivityResultLauncher<Array<String>>

    /**
     * The cast means this fragment works only inside SplashActivity; any other host throws
     * ClassCastException.
     */
    private fun navigate()
    {
        (requireActivity() as SplashActivity).handleNavigation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the fragment starts, as the API requires, so the launcher exists
        // before any Allow click. The granted map is ignored, so navigation follows a grant or a
        // denial alike.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        {
            navigate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext())
        .apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@PermissionFragment))
            setContent {
                PermissionWindow(object : PermissionListener
                {
                    override fun onAllowClick()
                    {
                        permissionVM.onAllowClick()
                        activityResultLauncher.launch(Permissions.getNotificationPermissions())
                    }

                    override fun onNotNowClick()
                    {
                        permissionVM.onNotNowClick()
                        navigate()
                    }
                })
            }
        }
}
