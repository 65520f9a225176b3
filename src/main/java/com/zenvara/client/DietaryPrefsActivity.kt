/*
 * Shows a screen whose navigation host moves to the developer destination each time an injected
 * helper's enabled flow emits true. Collection runs only while the activity is at least started,
 * and the helper is paused and resumed along with the activity.
 */
package com.zenvara.client

import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.binding.DietaryPrefsBinding
import devsettings.DevSettingsNavigationHelper
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope

class DietaryPrefsActivity : BaseActivity() {

    private lateinit var binding: DietaryPrefsBinding

    /**
     * Resolved from the Koin scope on first use, which happens in onCreate.
     */
    private val devSettingsNavigationHelper by lazy {
        getKoinScope().get<DevSettingsNavigationHelper>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DietaryPrefsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opens the developer settings once the helper reports them as enabled
        devSettingsNavigationHelper.observeEnabled()
            .flowWithLifecycle(lifecycle)
            .filter { it }
            .onEach {
                // Needs setContentView to have run first so the host view exists, and every true
                // emission navigates again.
                Navigation.findNavController(this, R.id.navHostFragment)
                    .navigate(DeveloperNavActions.toDeveloper())
            }
            .launchIn(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        // Paired with resume below so the helper is told when the activity leaves the foreground.
        devSettingsNavigationHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        devSettingsNavigationHelper.resume()
    }

    companion object
}
