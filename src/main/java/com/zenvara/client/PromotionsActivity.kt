/*
 * Hosts the promotions navigation graph and routes into it from the back button, a
 * developer-settings event stream and extras on the launch intent. onCreate inflates the layout,
 * installs the back handling and starts collecting navigation events. onPostCreate then acts on
 * the intent extras, after the nav host has been set as content. onResume and onPause forward to
 * the dev-settings helper, and onResume also asks the view model to initialise the user.
 */
package com.zenvara.client

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.zenvara.client.clean.data.Deeplinks
import com.zenvara.client.clean.presentation.viewmodel.promotions.PromotionsVM
import com.zenvara.client.core.ext.addBackPressedCallback
import app.binding.ActivityPromotionsBinding
import devsettings.DevSettingsNavigationHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromotionsActivity : BaseActivity() {

    private val vm: PromotionsVM by viewModel()

    private val devSettingsNavigationHelper: DevSettingsNavigationHelper by inject()

    private lateinit var binding: ActivityPromotionsBinding

    companion object {

        const val DEFAULT_SPACING: Int = 8
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPromotionsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        addBackPressedCallback {
            // Nothing left to pop: close the screen with a slide-down animation
            if (!Navigation.findNavController(this@PromotionsActivity, ResourceIds.navHostFragment).popBackStack()) {
                finish()
                overridePendingTransition(
                    AnimResources.stay,
                    AnimResources.slide_out_down,
                )
            }
        }

        // Collection is tied to the activity's lifecycleScope, so it stops when the activity is
        // destroyed. Only true events navigate to the developer screen.
        lifecycleScope.launch {
            devSettingsNavigationHelper.navigationEvents().collectLatest { isSuccess ->
                if (isSuccess) {
                    Navigation.findNavController(this@PromotionsActivity, ResourceIds.navHostFragment)
                        .navigate(CreditsNavDirections.developerAction())
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        devSettingsNavigationHelper.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The intent survives recreation, so these checks run again each time the activity is
        // created. If both extras are present, both navigations run, congrats first.
        if (intent.hasExtra("referral_used")) {
            Navigation.findNavController(this, ResourceIds.navHostFragment)
                .navigate(Deeplinks.CONGRATS.toUri())
        }

        if (intent.hasExtra("credits_history")) {
            Navigation.findNavController(this, ResourceIds.navHostFragment)
                .navigate(CreditsNavDirections.creditsHistoryAction())
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first.
        vm.initUser()
        devSettingsNavigationHelper.onResume()
    }
}
