/*
 * Hosts the discovery screen. It inflates its binding, starts the view model and passes any deep
 * link or auth type from the launching intent to the view model. Each extra is removed once it has
 * been read, so it is not handled again. A signal from the developer-settings helper opens the
 * developer screen. The helper listens only between onResume and onPause.
 */
package com.zenvara.client

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import com.zenvara.client.app.App
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.features.discovery.DiscoveryVM
import app.binding.DiscoveryBinding
import devsettings.DevSettingsNavigationHelper
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DiscoveryActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, DiscoveryActivity::class.java)
    }

    private lateinit var binding: DiscoveryBinding
    private val viewModel by viewModel<DiscoveryVM>()
    private val devSettingsNavigationHelper by inject<DevSettingsNavigationHelper>()

    /**
     * Обрабатывает deep link, если он есть в Intent
     * Удаляет extra после обработки
     */
    private fun handleDeepLink(intent: Intent?) {
        if (intent?.hasExtra("deeplink") == true) {
            // If the extra is present but its value is null, an empty string is passed on.
            viewModel.processDeepLink(intent.getStringExtra("deeplink") ?: "")
            // Removing the extra means a later call with this same intent does nothing.
            intent.removeExtra("deeplink")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflation, view-model init and deep-link handling run only while this instance has no
        // binding yet.
        if (!::binding.isInitialized) {
            binding = DiscoveryBinding.inflate(LayoutInflater.from(this))

            viewModel.init(this)

            // Обрабатываем deep link при создании активности
            handleDeepLink(intent)
        }

        setContentView(binding.root)

        lifecycleScope.launch {
            // The block runs whenever the lifecycle reaches CREATED, and a run that finds no
            // auth_type extra does nothing.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                intent
                    .let {
                        // On API 33 and up the typed getter is used. Older versions use a safe
                        // cast, so a value that is not an AuthType becomes null and handleAuthType
                        // is skipped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra("auth_type", AuthType::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableExtra<Parcelable>("auth_type") as? AuthType
                        }
                    }
                    ?.let {
                        viewModel.handleAuthType(it)
                    }
                intent.removeExtra("auth_type")
            }
        }
        App.instance.envVars.configure()

        // Открываем настройки разработчика по сигналу помощника навигации
        devSettingsNavigationHelper.devSettingsRequests().flowWithLifecycle(lifecycle)
            .filter { it == true }
            .onEach {
                // Navigates inside the host fragment navHostFragment.
                Navigation.findNavController(this, R.id.navHostFragment)
                    .navigate(NavActions.toDeveloper())
            }
            .launchIn(lifecycleScope)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Обрабатываем deep link, когда приложение уже запущено
        handleDeepLink(intent)
    }

    override fun onPause() {
        super.onPause()
        devSettingsNavigationHelper.stopListening()
    }

    override fun onResume() {
        super.onResume()
        // The user is reloaded on every resume, not only the first.
        viewModel.initUser()
        // Pairs with stopListening in onPause.
        devSettingsNavigationHelper.startListening()
    }
}
